/*
 * Fills an adapter view with participant avatars and ends it with one cell showing a count that
 * the caller passes in separately. The list and the count are fixed at construction. getCount caps
 * the cells at ten. getView decides for each position whether to load an avatar or show the count,
 * using the same size test as getCount, so the count cell is the last cell in both cases.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.ActiveNumberListBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class PublicUserActiveAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Shown in the count cell as given; it is not derived from the list size, so it can differ
     * from the number of avatars.
     */
    int mEnterCount = 0;
    private List<ActiveNumberListBean.DataBean> mDataList;

    public PublicUserActiveAdapter(Context context, List<ActiveNumberListBean.DataBean> dataList, int enterCount) {
        mContext = context;
        mEnterCount = enterCount;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // Example: 4 participants give 5 cells, four avatars and the count; 12 participants give
        // 10 cells, nine avatars and the count, so entries after the ninth are never drawn.
        if (mDataList.size() < 10)
            return mDataList.size() + 1;
        else
            return 10;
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
        // A recycled view keeps its old image and text visibility, so every branch below sets both
        // again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.view_active_photo, null);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_active_photo);

        final TextView tvEnterNumber = (TextView) convertView.findViewById(R.id.tv_enter_number);

        // The last cell shows the total number of participants instead of an avatar
        if (mDataList.size() >= 10) {
            // With ten or more entries the count takes index 9, the tenth and last cell allowed by
            // getCount.
            if (position == 9) {
                // Clearing the drawable stops a recycled avatar cell from showing an old picture
                // behind the count.
                ivPhoto.setImageDrawable(null);
                tvEnterNumber.setVisibility(View.VISIBLE);
                tvEnterNumber.setText(String.valueOf(mEnterCount));
            } else {
                ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, mDataList.get(position).getAvatar());
                tvEnterNumber.setVisibility(View.GONE);
            }
        } else {
            // Below ten entries, the index equal to the list size is the extra cell that getCount
            // added.
            if (position == mDataList.size()) {
                ivPhoto.setImageDrawable(null);
                tvEnterNumber.setVisibility(View.VISIBLE);
                tvEnterNumber.setText(String.valueOf(mEnterCount));
            } else {
                ImageLoadUtil.imageLoad2RoundedGlideWithAnim(ivPhoto, mDataList.get(position).getAvatar());
                tvEnterNumber.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
