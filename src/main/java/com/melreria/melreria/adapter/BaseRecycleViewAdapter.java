/*
 * Base RecyclerView adapter that wraps a caller-owned list and can add one header before the data
 * rows and one footer after them, each turned on by a nonzero layout id. A header shifts every
 * data row down by one adapter position, so getItemViewType, getItemCount, getRealPosition and the
 * add and remove helpers all apply the same plus-or-minus-one offset. onCreateViewHolder and
 * onBindViewHolder handle the header and footer themselves, hand normal rows to the subclass's
 * onCreateItemViewHolder and onBindData with the data index, and then attach click listeners.
 * setHeaderView and setFooterView only store the id and notify nothing, so a change needs
 * notifyDataSetChanged to take effect.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.global.OnMultiClickListener;
import com.melreria.melreria.utils.IsEmptyUtils;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T, D extends BaseRecycleViewHolder> extends RecyclerView.Adapter<D> {
    private static final String TAG = "BaseRecycleViewAdapter";
    protected List<T> mDataList;
    protected Context mContext;
    private OnHeaderViewClickListener mHeaderClickListener;      //头部视图点击事件
    private OnItemClickListener<D> mItemClickListener;          //item视图点击事件
    private OnFooterViewClickListener mFooterClickListener;    //脚部视图点击事件

    private FooterViewInitCallBack mFooterViewInitCallBack;
    private HeaderViewInitCallBack mHeaderViewInitCallBack;

    //view类型
    protected final int ITEM_HEADER = 100;
    protected final int ITEM_NORMAL = 101;
    protected final int ITEM_FOOTER = 102;

    /**
     * 头部视图、脚部视图各只可拥有一个
     */
    protected View mHeaderView;
    /**
     * Zero means no header; any other value is the layout shown at position 0, and the same zero
     * test is repeated wherever positions are converted.
     */
    protected int mHeaderViewLayout;
    protected View mFooterView;
    /**
     * Zero means no footer; otherwise the footer takes the last adapter position.
     */
    protected int mFooterViewLayout;

    /**
     * Throws IllegalArgumentException when IsEmptyUtils reports the context or list as empty. The
     * list is stored, not copied, so the caller's list and this adapter share every change.
     */
    public BaseRecycleViewAdapter(Context context, List<T> dataList) {
        if (isEmpty(context, dataList)) {
            throw new IllegalArgumentException("adapter的参数不能为空!");
        }
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * 重新赋值数据集合
     *
     * @param dataList 数据集合
     */
    public void setDataList(List<T> dataList) {
        //防止list被赋值为空!
        if (isEmpty(dataList)) {
            throw new IllegalArgumentException("集合需要被赋值!");
        }
        // The new list is stored by reference and the whole list is redrawn.
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * 刷新当前集合
     */
    public void refreshData() {
        //防止list被赋值为空!
        if (isEmpty(mDataList)) {
            throw new IllegalArgumentException("集合需要被赋值!");
        }
        this.notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clearData() {
        // Clears the caller's own list in place, since the adapter holds that same object.
        if (mDataList != null) {
            mDataList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取对应的item的view类型
     *
     * @param position 索引
     */
    @Override
    public int getItemViewType(final int position) {
        // With a header, a footer and three data items, the count is 5: position 0 is the header,
        // 4 is the footer, and 1 to 3 are normal. With only a footer and three items, position 3
        // is the footer.
        int itemViewType = ITEM_NORMAL;
        //有头部视图
        if (mHeaderViewLayout != 0 && position == 0) {
            itemViewType = ITEM_HEADER;
        }
        //只有脚部视图
        else if (mHeaderViewLayout == 0 && mFooterViewLayout != 0 && position == mDataList.size()) {
            itemViewType = ITEM_FOOTER;
        }
        //同时拥有头部及脚部视图
        else if (mHeaderViewLayout != 0 && mFooterViewLayout != 0 && position == mDataList.size() + 1) {
            itemViewType = ITEM_FOOTER;
        }
        return itemViewType;
    }

    /**
     * 设置头部点击事件
     */
    public void setOnHeaderClickListener(OnHeaderViewClickListener listener) {
        this.mHeaderClickListener = listener;
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<D> listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置底部点击事件
     */
    public void setOnFooterClickListener(OnFooterViewClickListener listener) {
        this.mFooterClickListener = listener;
    }

    /**
     * 返回头部视图
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置头部视图
     */
    public void setHeaderView(int layoutId) {
        this.mHeaderViewLayout = layoutId;
    }

    /**
     * 返回底部视图
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 设置尾部视图
     */
    public void setFooterView(int layoutId) {
        this.mFooterViewLayout = layoutId;
    }

    /**
     * 获取真实的索引值
     *
     * @param position 含头部视图的索引
     * @return 除去头部视图后的索引值
     */
    public int getRealPosition(int position) {
        // With a header, adapter position 2 maps to data index 1. The header itself maps to -1,
        // which is never passed to onBindData.
        return (mHeaderViewLayout != 0) ? position - 1 : position;
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup viewGroup
     * @param viewType  对应的viewType
     */
    @Override
    public D onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_HEADER) {
            mHeaderView = inflate(mHeaderViewLayout, viewGroup);
            // Header and footer get a plain BaseRecycleViewHolder cast to D, so subclass fields do
            // not exist on them, and onBindData is never called for these two types. Each newly
            // created header holder replaces mHeaderView.
            return (D) new BaseRecycleViewHolder(mHeaderView);
        } else if (viewType == ITEM_FOOTER) {
            mFooterView = inflate(mFooterViewLayout, viewGroup);
            return (D) new BaseRecycleViewHolder(mFooterView);
        }
        return onCreateItemViewHolder(viewGroup, viewType);
    }

    /**
     * 创建ItemViewHolder
     */
    protected abstract D onCreateItemViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * 初始化头部视图数据
     */
    protected void initHeaderViewData(View view) {
        // Runs on every bind of the header, so the callback can refresh the header's contents each
        // time.
        if (!isEmpty(mHeaderViewInitCallBack)) {
            mHeaderViewInitCallBack.initHeaderView(view);
        }
    }

    /**
     * 脚部视图数据
     */
    protected void initFooterViewData(View view) {
        if (!isEmpty(mFooterViewInitCallBack)) {
            mFooterViewInitCallBack.initFooterView(view);
        }
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder   ViewHolder
     * @param position 对应的索引值
     */
    @Override
    public void onBindViewHolder(D holder, int position) {
        // Any exception thrown while binding, including from the subclass's onBindData, is printed
        // and stops the rest of this row's setup.
        try {
            int itemViewType = getItemViewType(position);
            // Captured by the header and footer click callbacks below as the data index.
            final int finalPosition = getRealPosition(position);
            if (itemViewType != ITEM_HEADER && itemViewType != ITEM_FOOTER) {
                onBindData(holder, finalPosition, itemViewType);
            }
            // A listener is attached only if one is set at bind time, so setting one later affects
            // only rows bound afterwards.
            if (itemViewType == ITEM_NORMAL && !isEmpty(mItemClickListener)) {
                holder.getParentView().setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The position is read at click time instead of using finalPosition,
                        // because rows can move after binding without being rebound. NO_POSITION
                        // means the holder no longer has a valid place in the adapter, so the
                        // click is ignored.
                        if (!isEmpty(mItemClickListener) && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            mItemClickListener.onItemClick(holder.itemView, holder, getRealPosition(holder.getAdapterPosition()), itemViewType);
                        }
                    }
                });
            } else if (itemViewType == ITEM_HEADER) {
                initHeaderViewData(mHeaderView);
                mHeaderView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (!isEmpty(mHeaderClickListener)) {
                            // For the header, finalPosition is -1, since getRealPosition subtracts
                            // one from 0.
                            mHeaderClickListener.onItemClick(holder.itemView, finalPosition, itemViewType);
                        }
                    }
                });
            } else if (itemViewType == ITEM_FOOTER) {
                initFooterViewData(mFooterView);
                mFooterView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (!isEmpty(mFooterClickListener)) {
                            // For the footer, finalPosition equals the data size, for example 3
                            // with three items, whether or not a header exists.
                            mFooterClickListener.onItemClick(holder.itemView, finalPosition, itemViewType);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 绑定ItemViewHolder数据
     *
     * @param holder   ViewHolder
     * @param position Item索引
     */
    protected abstract void onBindData(D holder, int position, int itemViewType);

    /**
     * 供外部获取数量
     */
    @Override
    public int getItemCount() {
        int size;
        // Three data items give 5 with both header and footer, 3 with neither, and 4 with only one
        // of them.
        if (mHeaderViewLayout != 0 && mFooterViewLayout != 0) {
            size = mDataList.size() + 2;
        } else if (mHeaderViewLayout == 0 && mFooterViewLayout == 0) {
            size = mDataList.size();
        } else {
            size = mDataList.size() + 1;
        }
        return size;
    }


    /**
     * 显示瀑布流中某个满跨
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewAttachedToWindow(D holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only the holder at layout position 0 spans all columns. That is the header when one
        // exists and otherwise the first data row.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams &&
                holder.getLayoutPosition() == 0) {
            //如果是第一行 设置满跨
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * 参数判断是否为空
     *
     * @param objects 多个验证对象
     */
    protected boolean isEmpty(Object... objects) {
        return IsEmptyUtils.isEmpty(objects);
    }

    /**
     * 添加布局
     *
     * @param layoutId  资源ID
     * @param viewGroup 加载对象
     */
    protected View inflate(int layoutId, ViewGroup viewGroup) {
        // attachToRoot false gives the view the parent's layout params while leaving RecyclerView
        // to add it.
        return LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
    }

    /**
     * 局部插入数据，不刷新整个列表
     * @param index 位置
     * @param data 插入的数据
     */
    public void addItemData(int index, T data) {
        mDataList.add(index, data);
        // With a header, inserting at data index 0 notifies adapter position 1.
        notifyItemInserted(mHeaderViewLayout != 0 ? index + 1 : index);
    }

    /**
     * 末尾插入数据
     * @param data    数据
     */
    public void addItemData(T data) {
        mDataList.add(data);
        // After appending, the new item's adapter position is size - 1 without a header and size
        // with one; for example, four items with a header notify position 4.
        notifyItemInserted(mHeaderViewLayout != 0 ? mDataList.size() : mDataList.size() - 1);
    }

    /**
     * 通知末尾插入数据
     */
    public void addItemData() {
        // Meant for lists the caller has already appended to directly. It notifies only the last
        // data row's position, so it covers exactly one appended item.
        notifyItemInserted(mHeaderViewLayout != 0 ? mDataList.size() : mDataList.size() - 1);
    }

    /**
     * 移除当前数据
     * @param index 位置
     */
    public void removeItemData(int index) {
        // The data index removes from the list; the view is notified at its adapter position.
        mDataList.remove(index);
        // With a header, removing data index 2 notifies adapter position 3.
        notifyItemRemoved(mHeaderViewLayout != 0 ? index + 1 : index);
    }

    /**
     * 头部视图数据初始化回调
     */
    public interface HeaderViewInitCallBack {
        void initHeaderView(View headerView);
    }

    /**
     * 脚部视图初始化回调
     */
    public interface FooterViewInitCallBack {
        void initFooterView(View footerView);
    }

    /**
     * The callback is only stored here and runs the next time the header is bound.
     */
    public void setHeaderViewInitCallBack(HeaderViewInitCallBack headerViewInitCallBack) {
        mHeaderViewInitCallBack = headerViewInitCallBack;
    }

    public void setFooterViewInitCallBack(FooterViewInitCallBack footerViewInitCallBack) {
        mFooterViewInitCallBack = footerViewInitCallBack;
    }

    /**
     * 头部视图点击事件
     */
    public interface OnHeaderViewClickListener {
        void onItemClick(View headerView, int position, int viewType);
    }

    /**
     * 视图点击事件
     */
    public interface OnItemClickListener<D> {
        /**
         * position is the data index read at click time, already adjusted for the header.
         */
        void onItemClick(View itemView, D holder, int position, int viewType);
    }

    /**
     * 脚部视图点击事件
     */
    public interface OnFooterViewClickListener {
        void onItemClick(View footerView, int position, int viewType);
    }

}
