/*
 * Binds reward-giver rows in a BaseQuickAdapter list: avatar, nickname, amount after a fixed text
 * label, and a medal icon on the first three rows. Unlike the ranking adapter, there is no flag to
 * turn medals off. The medal comes from the item's index in the adapter's data list. Tapping a row
 * starts the explore detail screen with the giver's user id under "id".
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
import com.melreria.melreria.entity.StartRewardListBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class RewardStartAdapter extends BaseQuickAdapter<StartRewardListBean.DataBean, BaseViewHolder> {

    public RewardStartAdapter(int layoutResId, @Nullable List<StartRewardListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StartRewardListBean.DataBean item) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root_reward);
        ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_reward_photo);
        TextView tvName = (TextView) helper.getView(R.id.iv_reward_name);
        TextView tvNumber = (TextView) helper.getView(R.id.iv_reward_number);
        ImageView ivRank = (ImageView) helper.getView(R.id.iv_reward_rank);

        // indexOf returns the first equal element's index, so it scans the list on every bind; for
        // example, the fourth item gives 3 and falls to default.
        int dataSizePosition = mData.indexOf(item);
        switch (dataSizePosition) {
            case 0:
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.mipmap.icon_reward_one);
                break;
            case 1:
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.mipmap.icon_reward_two);
                break;
            case 2:
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.mipmap.icon_reward_three);
                break;
            default:
                // Hiding is needed because a reused holder may still show a medal from a top-three
                // row.
                ivRank.setVisibility(View.GONE);
                break;
        }
        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, item.getAvatar());
        tvName.setText(item.getNick_name());
        // String concatenation turns the int amount into text after the label.
        tvNumber.setText("给新豆 " + item.getAmount());

        // Set again on each bind, capturing this bind's item so a click on a reused row opens the
        // right user.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });
    }
}
