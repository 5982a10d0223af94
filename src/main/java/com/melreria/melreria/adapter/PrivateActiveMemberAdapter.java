/*
 * Renders the members of a private activity through BaseQuickAdapter, which inflates the layout
 * given to the constructor and calls convert for each bound row. Each row shows the member's
 * rounded avatar and nickname. Tapping a row opens ExploreDetailActivity with the member's user id
 * under the key id.
 */
package com.melreria.melreria.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.PrivateActiveMemberBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class PrivateActiveMemberAdapter extends BaseQuickAdapter<PrivateActiveMemberBean.DataBean, BaseViewHolder> {

    /**
     * The layout passed in must contain iv_active_photo, iv_active_name and ll_active_root,
     * because convert looks each one up by id.
     */
    public PrivateActiveMemberAdapter(int layoutResId, @Nullable List<PrivateActiveMemberBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrivateActiveMemberBean.DataBean item) {
        ImageView active_photo = helper.getView(R.id.iv_active_photo);
        TextView tv_active_name = helper.getView(R.id.iv_active_name);
        LinearLayout ll_active_root = helper.getView(R.id.ll_active_root);

        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(active_photo,item.getAvatar());
        tv_active_name.setText(item.getNick_name());
        // A new listener is set on each bind, so a reused row opens the member it currently shows.
        // The item parameter is final so the listener can capture it.
        ll_active_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This is the same key id that PrivateActiveListAdapter uses when an applicant's
                // avatar opens this screen.
                bundle.putInt("id",item.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });
    }
}
