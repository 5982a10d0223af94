/*
 * Shows the avatars of a member list in a grid, followed by one extra cell that displays a count
 * handed in at construction. getView picks between the two cell kinds by comparing the position
 * with the list size. It resets the shared child views in both branches, because a convertView may
 * come back from either kind.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.PrivateActiveMemberBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class EnterUserActivePayAdapter extends BaseAdapter {
    /**
     * This is the number shown in the trailing cell. It is fixed at construction and is not
     * derived from the list size.
     */
    int mEnterCount = 0 ;
    Context mContext ;
    private List<PrivateActiveMemberBean.DataBean> mDataList;

    public EnterUserActivePayAdapter(Context context  , List<PrivateActiveMemberBean.DataBean> dataBean ,int enterCount){
        mContext = context ;
        mEnterCount = enterCount ;
        mDataList = dataBean;
    }
    @Override
    public int getCount() {
        // The count is one more than the list, for the count cell. An empty list still yields that
        // single cell.
        return mDataList.size() + 1 ;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below the list size have a bean; the trailing count cell's position has
        // none.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.view_active_photo, null);
        }

        ImageView active_photo = (ImageView) convertView.findViewById(R.id.iv_active_photo);
        TextView enterNumber = (TextView) convertView.findViewById(R.id.tv_enter_number);
        // Clearing the image and showing the text here, and hiding the text in the other branch,
        // stops a reused view from carrying over the other kind's state.
        if (position == mDataList.size()){
            active_photo.setImageDrawable(null);
            enterNumber.setVisibility(View.VISIBLE);
            enterNumber.setText(String.valueOf(mEnterCount));
        }else{
            ImageLoadUtil.imageLoad2RoundedGlideWithAnim(active_photo ,mDataList.get(position).getAvatar());
            enterNumber.setVisibility(View.GONE);
        }
        return convertView ;
    }
}
