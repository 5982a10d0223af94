package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType: the media kind numbers of PictureConfig.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
