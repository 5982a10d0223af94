package com.vondear.rxtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for RxTool's RxImageTool: decodes image files, compresses bitmaps to bytes and turns
 * dp into pixels with the density of RxTool's context.
 */
public class RxImageTool {

    private RxImageTool() {
    }

    /**
     * The decoded image file, or null when path is null or not a readable image.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap compressed at quality 100 in format; null when bitmap is null.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /**
     * dpValue in pixels, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        float density = RxTool.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same as dp2px.
     */
    public static int dip2px(float dipValue) {
        return dp2px(dipValue);
    }
}
