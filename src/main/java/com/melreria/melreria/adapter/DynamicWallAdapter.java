/*
 * Feeds a grid of photo cells from a list of PhotoWallBean, adding one trailing add-image cell
 * while the list holds fewer than nine entries. getView loads each bean's local path, or shows the
 * add drawable for the position past the list. When the grid reports a drag, onItemMoved reorders
 * that same list in place. isFixed reports the positions at or past the list's end, which is the
 * add cell. The list is held by reference, so the caller and this adapter see the same changes.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.PhotoWallBean;
import com.melreria.melreria.ui.view.handyGridView.scrollrunner.OnItemMovedListener;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class DynamicWallAdapter  extends BaseAdapter implements OnItemMovedListener {

    Context mContext ;
    List<PhotoWallBean> mPhotosBeans ;

    public DynamicWallAdapter(Context context , List<PhotoWallBean> photosBeans){
        mContext = context ;
        mPhotosBeans = photosBeans ;
    }
    @Override
    public int getCount() {
        // Example: 3 beans give 4 cells, the last being the add cell. With 9 or more beans the
        // count equals the list size and there is no add cell.
        return mPhotosBeans.size() >= 9 ? mPhotosBeans.size() : mPhotosBeans.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.view_dynamic_wall, null);
        }
        ImageView mPhotoWallView = (ImageView) convertView.findViewById(R.id.iv_photo_wall);

        // Positions past the list map to the add cell. A bean with an empty path loads nothing, so
        // a reused view keeps the image it last showed.
        if (position < mPhotosBeans.size()) {
            PhotoWallBean photoWallBean = mPhotosBeans.get(position);
            String photoPath = photoWallBean.getPhotoPath();
            if (!TextUtils.isEmpty(photoPath)) {
                ImageLoadUtil.imageLoad2GlideWithAnim(mPhotoWallView, photoPath ,10);
            }
        } else {
            ImageLoadUtil.imageLoad2GlideWithAnim(mPhotoWallView, R.drawable.iv_img_add);

        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // The bean is removed first and then inserted at the target index. Moving from 0 to 2 in
        // [A,B,C] removes A to give [B,C], then inserts it at index 2 to give [B,C,A].
        PhotoWallBean photoWallBean = mPhotosBeans.remove(from);
        mPhotosBeans.add(to,photoWallBean);
    }

    @Override
    public boolean isFixed(int position) {
        return position >= mPhotosBeans.size();
    }
}
