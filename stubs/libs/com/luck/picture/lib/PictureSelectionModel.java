package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's PictureSelectionModel: the settings of one pick, chained from
 * openGallery / openCamera and ended by forResult, which starts the system picker; or
 * openExternalPreview, which shows images full screen. Selection mode, maximum count, compression
 * and the camera's video quality are used; the crop, frame, grid, preview and Glide sizing settings
 * are kept but do nothing (this stand-in has no album screen and never crops).
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    final int mimeType;
    int selectionMode = PictureConfig.MULTIPLE;
    int maxSelectNum = 9;
    boolean compress;
    int minimumCompressSize = 100;
    int videoQuality = 1;
    float sizeMultiplier = 1f;
    boolean enableCrop;
    boolean freeStyleCropEnabled;
    boolean showCropFrame = true;
    boolean showCropGrid = true;
    boolean dragFrame;
    int aspectRatioX;
    int aspectRatioY;
    int glideOverrideWidth;
    int glideOverrideHeight;
    boolean previewEggs;
    boolean previewVideo;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /**
     * PictureConfig.SINGLE or MULTIPLE.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Images of at most this many kilobytes are not re-encoded (their compressed path is their own).
     */
    public PictureSelectionModel minimumCompressSize(int kilobytes) {
        this.minimumCompressSize = kilobytes;
        return this;
    }

    /**
     * The camera's video quality: 0 low, 1 high.
     */
    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean dragFrame) {
        this.dragFrame = dragFrame;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.glideOverrideWidth = width;
        this.glideOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    /**
     * Starts the system picker (or camera) for the media kind; its result reaches onActivityResult
     * with requestCode. A toast says so when no app on the device can pick.
     */
    public void forResult(int requestCode) {
        Intent intent;
        boolean video = mimeType == PictureConfig.TYPE_VIDEO;
        if (camera) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video) {
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(video ? "video/*" : "image/*");
            if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        try {
            selector.startForResult(intent, requestCode, this);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(selector.getActivity(), "No app to pick with", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the medias' images (paths or URLs) full screen, one page each, starting at position;
     * a tap closes it.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        final Activity activity = selector.getActivity();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(activity).load(paths.get(page)).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(position, paths.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
