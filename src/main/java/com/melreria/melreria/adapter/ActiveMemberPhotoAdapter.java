/*
 * Shows only the rounded avatar of each enrolled member, without the name. Tapping the avatar
 * opens that member's profile screen with the user id under "id".
 */
package com.melreria.melreria.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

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
 *     desc   : 活动详情中已经报名的用户的头像数据适配器
 * </pre>
 */

public class ActiveMemberPhotoAdapter extends BaseQuickAdapter<ActiveNumberListBean.DataBean, BaseViewHolder> {

    /**
     * 普通构造函数
     */
    public ActiveMemberPhotoAdapter(int layoutResId, @Nullable List<ActiveNumberListBean.DataBean> data) {
        // The caller's layout must contain iv_active_photo, the only view convert looks up.
        super(layoutResId, data);
    }

    /**
     * 重写业务流程
     */
    @Override
    protected void convert(BaseViewHolder helper, final ActiveNumberListBean.DataBean item) {
        ImageView photoView = (ImageView) helper.getView(R.id.iv_active_photo);

        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(photoView, item.getAvatar());

        // The listener is reset on every bind, so a reused view carries the user id of its current
        // member rather than an earlier one.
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
