package com.melreria.melreria.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.DynamicManageBean;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 活动参与详情: the people taking part in a user activity
 * </pre>
 */
public class DynamicManageAdapter extends BaseQuickAdapter<DynamicManageBean.DataBean, BaseViewHolder> {

    public DynamicManageAdapter(int layoutResId, @Nullable List<DynamicManageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicManageBean.DataBean item) {
        // Status 1 shows "已付款", 2 shows "已参加" and any other value an empty text; created_at, in
        // seconds, is turned into milliseconds by the multiplication by 1000L.
        helper.setText(R.id.tv_nick_name, item.getNick_name())
                .setText(R.id.tv_content, DynamicEnterListAdapter.statusText(item.getStatus()))
                .setText(R.id.tv_time, DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));
        // The avatar loads through the same helper and argument as DynamicEnterListAdapter, so the
        // two lists draw avatars alike.
        ImageLoadUtil.imageLoad2GlideWithAnim((ImageView) helper.getView(R.id.iv_user_avatar), item.getAvatar(), 100);
    }
}
