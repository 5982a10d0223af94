/*
 * Feeds a photo grid with the images of a PhotoWallBean list, followed by one add tile while fewer
 * than nine photos exist. getCount and getView share that rule: positions below the list size show
 * a photo path, and the single extra position shows the add drawable.
 */
package com.melreria.melreria.ui.activity.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.PhotoWallBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class DynamicInviteAdapter extends BaseAdapter {
    List<PhotoWallBean> mPhotosBeans;
    Context mContext;

    public DynamicInviteAdapter(Context mContext, List<PhotoWallBean> mPhotosBeans) {
        this.mContext = mContext;
        this.mPhotosBeans = mPhotosBeans;
    }

    @Override
    public int getCount() {
        // Example: 3 photos give 4 cells, the fourth being the add tile; 9 or more photos give
        // exactly size cells and no add tile.
        if (mPhotosBeans.size() >= 9) {
            return mPhotosBeans.size();
        }
        return mPhotosBeans.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.view_dynamic_wall, null);
        }
        ImageView iv_photo_wall = (ImageView) convertView.findViewById(R.id.iv_photo_wall);
        // A position at or past the list size only exists when getCount added the extra cell, so
        // it is the add tile.
        if (position < mPhotosBeans.size()) {
            String path = mPhotosBeans.get(position).getPhotoPath();
            if (!TextUtils.isEmpty(path)) {
                ImageLoadUtil.imageLoad2GlideWithAnim(iv_photo_wall, path,10);
            } else {
                // Clears the image so a recycled view doesn't keep showing an earlier photo.
                iv_photo_wall.setImageDrawable(null);
            }
        } else {
            ImageLoadUtil.imageLoad2GlideWithAnim(iv_photo_wall, R.drawable.iv_img_add);
        }
        return convertView;
    }
}
