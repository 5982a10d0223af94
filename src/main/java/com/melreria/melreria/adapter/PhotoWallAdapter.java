/*
 * Fills a fixed five-cell photo grid from a list of PhotoWallBean. A cell backed by a bean shows
 * its local path, or its url when no path is set, together with a delete button. The remaining
 * cells show the add image. Deleting removes the bean from the list and refreshes the grid.
 * onItemMoved reorders the same list when the grid reports a drag, and isFixed marks the cells
 * past the list's end.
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

public class PhotoWallAdapter extends BaseAdapter implements OnItemMovedListener {

    Context mContext;
    List<PhotoWallBean> mPhotosBeans ;

    public PhotoWallAdapter(Context context , List<PhotoWallBean> beans){
        mContext = context ;
        mPhotosBeans = beans ;
    }

    @Override
    public int getCount() {
        // There are always five cells, whatever the list size. With 2 beans, cells 0-1 show photos
        // and cells 2-4 show the add image. With more than five beans, only the first five appear.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.view_photo_wall, null);
        }
        ImageView mPhotoWallView = (ImageView) convertView.findViewById(R.id.iv_photo_wall);
        final ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_photo_delete);

        if (position < mPhotosBeans.size()) {
            PhotoWallBean photoWallBean = mPhotosBeans.get(position);
            String url = photoWallBean.getUrl();
            String photoPath = photoWallBean.getPhotoPath();
            // The local path takes precedence over the url. If both are empty nothing is loaded,
            // so a reused view keeps its previous image.
            if (!TextUtils.isEmpty(photoPath)) {
                ImageLoadUtil.imageLoad2GlideWithAnim(mPhotoWallView, photoPath ,10);
            } else if (!TextUtils.isEmpty(url)) {
                ImageLoadUtil.imageLoad2GlideWithAnim(mPhotoWallView, url ,10);
            }

            if (isFixed(position)) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
            }
            // Deletion goes by index. Deleting cell 1 of [A,B,C] leaves [A,C], and
            // notifyDataSetChanged rebinds, so C moves to cell 1 with a listener holding the new
            // index.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPhotosBeans.remove(position);
                    deleteView.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            });

        } else {
            // The delete button is hidden here because a reused view may have shown it while it
            // was a photo cell.
            ImageLoadUtil.imageLoad2GlideWithAnim(mPhotoWallView, R.drawable.iv_img_add);
            deleteView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // The same remove-then-insert step as a move: moving from 2 to 0 in [A,B,C] gives [C,A,B].
        PhotoWallBean photoWallBean = mPhotosBeans.remove(from);
        mPhotosBeans.add(to,photoWallBean);
    }

    @Override
    public boolean isFixed(int position) {
        return position >= mPhotosBeans.size();
    }
}
