/*
 * Shows each enrolled member's rounded avatar and nickname in a layout chosen by the caller.
 * Tapping the avatar opens that member's profile screen, passing the user id as "id".
 */
package com.melreria.melreria.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ActiveNumberListBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

/**
 * <pre>
 *     desc   : 活动详情中已经报名的用户的数据适配器
 * </pre>
 */

public class ActiveMemberAdapter extends BaseQuickAdapter<ActiveNumberListBean.DataBean, BaseViewHolder> {

    /**
     * 普通构造函数
     */
    public ActiveMemberAdapter(int layoutResId, @Nullable List<ActiveNumberListBean.DataBean> data) {
        // The layout passed in must contain iv_active_photo and iv_active_name, since convert
        // looks both up by ID.
        super(layoutResId, data);
    }

    /**
     * 重写业务流程
     */
    @Override
    protected void convert(BaseViewHolder helper, final ActiveNumberListBean.DataBean item) {
        final ImageView photoView = (ImageView) helper.getView(R.id.iv_active_photo);
        TextView nameText = (TextView) helper.getView(R.id.iv_active_name);

        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(photoView, item.getAvatar());
        nameText.setText(item.getNick_name());

        // The listener is set on each bind, so a recycled view always opens the profile of the
        // member it currently shows.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });
    }
}
