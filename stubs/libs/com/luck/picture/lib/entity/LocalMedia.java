package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia: one picked (or previewed) file: its path, its kind
 * (PictureConfig.TYPE_IMAGE or TYPE_VIDEO) and, when the pick asked for compression, the path of
 * the compressed copy. This stand-in never crops, so isCut is always false.
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    private boolean compressed;
    private int mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return false;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }
}
