/*
 * Shows each photo entry's image in a list row and opens a full-screen preview of every photo in
 * the list when any image is tapped. `convert` runs for each bound row: it loads that row's URL
 * into the image view and attaches a tap handler. On a tap, the handler rebuilds a `LocalMedia`
 * list from the whole adapter data set. It then starts the preview at the tapped entry's position.
 */
package com.melreria.melreria.ui.main.home.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ShowPhotoEntity;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePhotoAdapter extends BaseQuickAdapter<ShowPhotoEntity, BaseViewHolder> {



    public HomePhotoAdapter(int layoutResId, @Nullable List<ShowPhotoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShowPhotoEntity item) {
        // The view is looked up on every bind, so recycled rows get the new URL and a fresh
        // listener that replaces the old one.
        ImageView iv_user_show_photo= helper.getView(R.id.iv_user_show_photo);
        ImageLoadUtil.imageLoad2GlideWithAnimNoCrop(iv_user_show_photo, item.getUrl());
        iv_user_show_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no data there is nothing to preview, so a tap does nothing.
                if (mData != null && !mData.isEmpty()) {
                    List<LocalMedia> auditImages=new ArrayList<>();
                    // This loop variable hides the row's `item` only inside the loop; after it,
                    // `item` again means the tapped entry.
                    for (ShowPhotoEntity item:mData) {
                        String clear_pic = item.getUrl();
                        // Each entry becomes a `LocalMedia` whose path is the remote URL, so the
                        // preview keeps the adapter's order.
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(clear_pic);
                        auditImages.add(localMedia);
                    }

                    // `indexOf(item)` sets the starting image. For example, tapping the third of
                    // five photos gives index 2, so the preview opens on the third. The adapter's
                    // context must be an `Activity` for this cast to succeed.
                    PictureSelector.create((Activity) mContext).openGallery(1).openExternalPreview(mData.indexOf(item),auditImages);
                }
            }
        });
    }
}
