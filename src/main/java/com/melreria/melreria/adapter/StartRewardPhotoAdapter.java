/*
 * setDataList and setEnterCount each store their value and call notifyDataSetChanged, so the
 * attached view asks for cells again. getCount and getView share the same size-three test, so the
 * count cell is the last cell either way. getItemCount and getClickUserId give access to the real
 * entries, excluding the count cell, and return 0 before any list is set, whereas getCount and
 * getView read the list directly.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.StartRewardListBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

/**
 * Row of up to three reward-giver avatars with crown icons, followed by a cell with the number of
 * givers. The data and count are set after construction, not passed in.
 */
public class StartRewardPhotoAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Defaults to 0, so the count cell reads "0" until setEnterCount is called.
     */
    int mEnterCount = 0;
    private List<StartRewardListBean.DataBean> mDataList;


    public StartRewardPhotoAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<StartRewardListBean.DataBean> dataList) {
        mDataList = dataList;
        // Notifying makes the view call getCount and getView again with the new list.
        notifyDataSetChanged();
    }

    public void setEnterCount(int enterCount) {
        mEnterCount = enterCount;
        notifyDataSetChanged();
    }

    /**
     * Returns the last value set, or 0 if setEnterCount was never called.
     */
    public int getEnterCount() {
        return mEnterCount;
    }

    /**
     * Counts only the real entries, with no count cell and no cap at three, so 5 givers give 5
     * here but 4 from getCount.
     */
    public int getItemCount() {
        if (mDataList == null)
            return 0;
        return mDataList.size();
    }

    /**
     * With a list set, a position with no entry makes List.get throw IndexOutOfBoundsException, so
     * only avatar positions should be passed.
     */
    public int getClickUserId(int position) {
        if (mDataList == null)
            return 0;
        return mDataList.get(position).getUser_id();
    }

    @Override
    public int getCount() {
        // One extra cell after the avatars holds the count, so 2 givers give 3 cells. With three
        // or more it is 4 cells: three avatars and the count. The list is read with no null check,
        // so setDataList must come first.
        if (mDataList.size() < 3)
            return mDataList.size() + 1;
        else
            return 4;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every cell uses the same crown layout, and the branches below switch its parts on or
            // off.
            convertView = View.inflate(mContext, R.layout.view_active_photo_crown, null);
        }

        final TextView tvEnterNumber = (TextView) convertView.findViewById(R.id.tv_enter_number);
        ImageView ivRank = (ImageView) convertView.findViewById(R.id.iv_reward_rank);
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_active_photo);

        // Same threshold as getCount: with three or more givers, index 3 is the count cell.
        if (mDataList.size() >= 3) {
            if (position == 3) {
                ivPhoto.setImageDrawable(null);
                // INVISIBLE keeps the rank icon's space in the layout, unlike the GONE used for
                // the count text on avatar cells.
                ivRank.setVisibility(View.INVISIBLE);
                tvEnterNumber.setVisibility(View.VISIBLE);
                tvEnterNumber.setText(String.valueOf(mEnterCount));
            } else {
                ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, mDataList.get(position).getAvatar());
                tvEnterNumber.setVisibility(View.GONE);
                // With getCount at 4 and index 3 handled above, only positions 0 to 2 reach this
                // switch, so the default branch is not reached through normal adapter use.
                switch (position) {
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
                        ivRank.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        } else {
            // Below three givers, the index equal to the list size is the count cell; for example,
            // with 2 givers it is index 2.
            if (position == mDataList.size()) {
                ivPhoto.setImageDrawable(null);
                ivRank.setVisibility(View.INVISIBLE);
                tvEnterNumber.setVisibility(View.VISIBLE);
                tvEnterNumber.setText(String.valueOf(mEnterCount));
            } else {
                ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, mDataList.get(position).getAvatar());
                tvEnterNumber.setVisibility(View.GONE);
                // The same medal switch as above; here position is below the size, which is under
                // three, so the two copies must be changed together.
                switch (position) {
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
                        ivRank.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
        return convertView;
    }
}
