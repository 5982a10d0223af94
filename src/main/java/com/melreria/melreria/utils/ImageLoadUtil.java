/*
 * Wraps Glide in static helpers that load an image from a URL string, resource ID, Bitmap or any
 * model type, either straight into an ImageView or into a Bitmap handed to a callback. Each helper
 * builds a RequestOptions for caching, priority and its own crop, rounding, circle, contour or
 * fade settings, then starts the request; all but one also set a launcher-icon error image. Loads
 * are asynchronous: the methods return at once and Glide updates the view or listener later. No
 * state is kept between calls.
 */
package com.melreria.melreria.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseLocalApplication;

public class ImageLoadUtil {

    /**
     * Center-crops a URL image and fades it in over 1500 ms; thumbnail(0.5f) shows a half-size
     * version first, and DiskCacheStrategy.ALL keeps both the source and the transformed result on
     * disk.
     */
    public static void imageLoad2GlideWithAnim(ImageView imageView, String uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.5f)
                .apply(options)
                //淡入显示图片
                .transition(DrawableTransitionOptions.withCrossFade(1500))
                .into(imageView);
    }

    /**
     * Works like the URL variant but sets no crop, so the ImageView's own scaleType decides how
     * the resource image fits.
     */
    public static void imageLoad2GlideWithAnim(ImageView imageView, int ResId) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(ResId)
                .thumbnail(0.5f)
                .apply(options)
                //淡入显示图片
                .transition(DrawableTransitionOptions.withCrossFade(1500))
                .into(imageView);
    }


    /**
     * CenterCrop runs before RoundedCorners so the corners are cut on the cropped frame that is
     * actually shown; swapping them would round the full image and then crop the rounded corners
     * away. The radius is in pixels and must be positive for RoundedCorners.
     */
    public static void imageLoad2GlideWithAnim(ImageView imageView, String uri, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.8f)
                .apply(options)
                //淡入显示图片
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageView);
    }

    /**
     * The Bitmap goes through the same crop, rounding, 0.8 thumbnail and 1000 ms fade as the
     * rounded URL loader.
     */
    public static void imageLoad2GlideWithAnim(ImageView imageView, Bitmap uri, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.8f)
                .apply(options)
                //淡入显示图片
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageView);
    }

    /**
     * Matches the first URL loader except that no centerCrop is applied, so the full image keeps
     * the view's scaleType.
     */
    public static void imageLoad2GlideWithAnimNoCrop(ImageView imageView, String uri) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.5f)
                .apply(options)
                //淡入显示图片
                .transition(DrawableTransitionOptions.withCrossFade(1500))
                .into(imageView);
    }

    /**
     * skipMemoryCache(true) makes each call decode from disk or network instead of reusing a
     * memory-cached copy, and dontAnimate shows the result with no transition.
     */
    public static void imageLoad2GlideNoAnimNoCrop(ImageView imageView, String uri) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .dontAnimate()//禁止动画
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.5f)
                .apply(options)
                .into(imageView);
    }

    /**
     * circleCropTransform crops the image to a circle, and dontAnimate makes it appear at once
     * without a fade.
     */
    public static void imageLoad2RoundedGlideWithAnim(ImageView imageView, String uri) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()//禁止动画
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.5f)
                .apply(options)
                .into(imageView);
    }

    /**
     * options1 is applied after options, so where both set the same setting the later one wins;
     * options contributes the error image. getColor turns colorId, a color resource ID, into the
     * ARGB value passed to GlideCircleTransform.
     */
    public static void imageLoad2Glide4ListenerWithAnimContour(ImageView imageView, String uri, int colorId) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.mipmap.ic_launcher);
        RequestOptions options1 = RequestOptions.bitmapTransform(new GlideCircleTransform(10f, BaseLocalApplication.getContext().getResources().getColor(colorId)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()//禁止动画
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .load(uri)
                .thumbnail(0.5f)
                .apply(options)
                .apply(options1)
                .into(imageView);
    }

    /**
     * Receives the decoded Bitmap once a listener-based load succeeds.
     */
    public interface OnResourceReady4BitmapListener {
        void onResourceReady(Bitmap resource);
    }

    public interface OnResourceFail4BitmapListener {
        void onResourceFail();
    }

    //以Bitmap加载，不支持GIF动画
    public static <T> void imageLoad2Glide4Listener(T uri, int angle, final OnResourceReady4BitmapListener readyRun) {
        // angle sets the corner radius, with 0 mapped to 2 so RoundedCorners always gets a
        // positive value; the same angle also picks the target size below, e.g. angle 0 gives
        // radius 2 at original size, angle 8 gives radius 8 at 100×100.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(angle == 0 ? 2 : angle))
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(BaseUtils.getContext())
                .asBitmap()
                .load(uri)
                .apply(options);
        // A SimpleTarget with no size asks Glide for the original size, while (100, 100) asks for
        // a 100×100 decode, so any nonzero angle also yields a small bitmap. The target overrides
        // no failure method, so readyRun is not called when a load fails.
        if (angle == 0) {
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // A null readyRun is allowed: the load still runs and fills the caches, but
                    // nothing is notified.
                    if (readyRun != null)
                        readyRun.onResourceReady(bitmap);
                }
            });
        } else {
            requestBuilder.into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (readyRun != null)
                        readyRun.onResourceReady(bitmap);
                }
            });
        }
    }

    /**
     * The Bitmap passes through GlideCircleTransform drawn in the color resolved from colorId;
     * unlike the rounded listener loader, angle here sets no radius.
     */
    public static <T> void imageLoad2Glide4ListenerWithAnimContour(T uri, int angle, int colorId, final OnResourceReady4BitmapListener readyRun) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);
        RequestOptions options1 = RequestOptions.bitmapTransform(new GlideCircleTransform(10f, BaseLocalApplication.getContext().getResources().getColor(colorId)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(BaseUtils.getContext())
                .asBitmap()
                .load(uri)
                .apply(options1);
        // angle affects only the target size: 0 keeps the original size, any other value requests
        // a 100×100 bitmap.
        if (angle == 0) {
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (readyRun != null)
                        readyRun.onResourceReady(bitmap);
                }
            });
        } else {
            requestBuilder.into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // As in the other targets, only a successful load reaches readyRun.
                    if (readyRun != null)
                        readyRun.onResourceReady(bitmap);
                }
            });
        }
    }

    /**
     * Loads any model as a Bitmap at original size with no transform and hands it to readyRun; a
     * failed load produces no callback.
     */
    public static <T> void imageLoad2Glide4Listener(T uri, final OnResourceReady4BitmapListener readyRun) {
        RequestOptions options1 = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.IMMEDIATE);
        Glide.with(BaseUtils.getContext())
                .asBitmap()
                .load(uri)
                .apply(options1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (readyRun != null)
                            readyRun.onResourceReady(bitmap);
                    }
                });
    }

}
