package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the picker's constants.
 */
public final class PictureConfig {

    /** Media kinds, as openGallery / openCamera and LocalMedia.getMimeType use them. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The usual request code for a pick. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
