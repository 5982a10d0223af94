/*
 * Binds star-ranking rows in a BaseQuickAdapter list: avatar, nickname and plain numeric amount,
 * plus a medal icon on the first three rows when the constructor flag is true. The medal comes
 * from the item's index in the adapter's own data list, so it follows the order in which the
 * adapter holds the items. Tapping a row starts the explore detail screen with the row's user id
 * in a Bundle under "id".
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
import com.melreria.melreria.entity.StarRankBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class RankStartAdapter extends BaseQuickAdapter<StarRankBean.DataBean, BaseViewHolder> {

    /**
     * When false, every row takes the default branch below and hides its rank icon.
     */
    boolean sIsShowTop;

    public RankStartAdapter(int layoutResId, @Nullable List<StarRankBean.DataBean> data, boolean isShowTop) {
        super(layoutResId, data);
        sIsShowTop = isShowTop;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StarRankBean.DataBean item) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root_reward);
        ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_reward_photo);
        TextView tvName = (TextView) helper.getView(R.id.iv_reward_name);
        TextView tvNumber = (TextView) helper.getView(R.id.iv_reward_number);
        ImageView ivRank = (ImageView) helper.getView(R.id.iv_reward_rank);


        int dataSizePosition;
        if (sIsShowTop) {
            // indexOf finds the first element equal to the item, so the list is scanned on every
            // bind, and equal entries would share the first one's index.
            dataSizePosition = mData.indexOf(item);
        } else {
            // -1 matches no case, so it falls to default and hides the icon.
            dataSizePosition = -1;
        }

        // Example: indexes 0, 1 and 2 show the first, second and third icons; index 3 or later
        // hides it. The explicit hide matters because holders are reused for other rows.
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
                ivRank.setVisibility(View.GONE);
                break;
        }
        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, item.getAvatar());
        tvName.setText(item.getNick_name());
        // The amount is shown as a bare number, without the label that the reward list adds.
        tvNumber.setText(String.valueOf(item.getAmount()));

        // A new listener is set on each bind and captures the final item, so a reused row opens
        // the user it was last bound to.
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
