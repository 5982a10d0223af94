package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView.Adapter over a
 * list of items that inflates one item layout (or one per view type, through a
 * MultiTypeDelegate) and lets the subclass fill each row in convert. Header views added with
 * addHeaderView share one row at position 0, ahead of the data.
 * <p>
 * The list given to the constructor is kept, not copied, so callers may change it and then
 * notify the adapter. Positions given to the click listeners are positions in that list.
 * Holders are plain BaseViewHolders (the app uses no holder subclass).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the header row.
     */
    public static final int HEADER_VIEW = 0x00000111;

    /**
     * Context of the RecyclerView, set when the first row is created.
     */
    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private MultiTypeDelegate<T> multiTypeDelegate;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Called when a row is clicked, with the data position of its item.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called when a view registered with BaseViewHolder.addOnClickListener is clicked, with the
     * data position of its row's item.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * For adapters that set a MultiTypeDelegate, which gives the layouts.
     */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /**
     * Fills the row's views from item.
     */
    protected abstract void convert(K helper, T item);

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        this.multiTypeDelegate = multiTypeDelegate;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Adds header to the header row (a vertical LinearLayout) and returns its index there. The
     * header row is inserted at position 0 when the first header is added.
     */
    public int addHeaderView(View header) {
        boolean firstHeader = headerLayout == null;
        if (firstHeader) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (firstHeader) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    /**
     * 1 when there is a header row, else 0.
     */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Removes the item at the data position and tells the RecyclerView, which rebinds the rows
     * after it.
     */
    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (multiTypeDelegate != null) {
            return multiTypeDelegate.getDefItemViewType(mData, position - headerCount);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(headerLayout);
        }
        int layout = multiTypeDelegate != null ? multiTypeDelegate.getLayoutId(viewType) : layoutResId;
        View itemView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final K holder = createBaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        return (K) holder;
    }
}
