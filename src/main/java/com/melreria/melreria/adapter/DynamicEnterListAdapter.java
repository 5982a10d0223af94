/*
 * Lists the applications to one of my user activities in a RecyclerView through
 * BaseRecycleViewAdapter. Each row inflates item_dynamic_enter_list, and onBindData fills avatar,
 * nickname, relative time and a status word from the item at the row's position. statusText turns
 * the status code into that word; DynamicManageAdapter calls the same method, so both lists show
 * the same words.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.DynamicEnterListBean;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 我发起的活动的报名列表: who applied, when, and whether they paid or joined
 * </pre>
 */
public class DynamicEnterListAdapter extends BaseRecycleViewAdapter<DynamicEnterListBean.DataBean, DynamicEnterListAdapter.DynamicEnterListHolder> {

    public DynamicEnterListAdapter(Context context, List<DynamicEnterListBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected DynamicEnterListHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row gets its own holder, whose fields find their views as it is built.
        return new DynamicEnterListHolder(inflate(R.layout.item_dynamic_enter_list, viewGroup));
    }

    @Override
    protected void onBindData(DynamicEnterListHolder holder, int position, int itemViewType) {
        // mDataList is the list handed to the constructor, so the position indexes straight into
        // it.
        DynamicEnterListBean.DataBean item = mDataList.get(position);
        ImageLoadUtil.imageLoad2GlideWithAnim(holder.iv_user_avatar, item.getAvatar(), 100);
        holder.tv_nick_name.setText(item.getNick_name());
        // created_at is in seconds and is multiplied by 1000L into milliseconds before DateUtils
        // formats it.
        holder.tv_time.setText(DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));
        holder.tv_content.setText(statusText(item.getStatus()));
    }

    /**
     * 1 已付款, 2 已参加; any other status shows nothing.
     */
    static String statusText(int status) {
        // Status 1 gives "已付款" and 2 gives "已参加"; 0 or 3 give the empty string, which clears
        // tv_content so a recycled row keeps no old word. The method is static and
        // package-visible, so DynamicManageAdapter in the same package calls it without an
        // instance.
        return status == 1 ? "已付款" : status == 2 ? "已参加" : "";
    }

    /**
     * Java runs these field initializers right after super(view) returns, in declaration order.
     */
    public class DynamicEnterListHolder extends BaseRecycleViewHolder {
        ImageView iv_user_avatar = (ImageView) $(R.id.iv_user_avatar);
        TextView tv_nick_name = (TextView) $(R.id.tv_nick_name);
        TextView tv_content = (TextView) $(R.id.tv_content);
        TextView tv_time = (TextView) $(R.id.tv_time);

        public DynamicEnterListHolder(android.view.View view) {
            super(view);
        }
    }
}
