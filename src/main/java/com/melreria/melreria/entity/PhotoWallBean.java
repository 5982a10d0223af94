/*
 * Carries one photo-wall entry as an id, an order number, a url, the photo as bytes and two path
 * strings, all package-private and reached through plain getters and setters.
 */
package com.melreria.melreria.entity;

import java.util.Arrays;

/**
 * 照片墙的Bean类，
 */
public class PhotoWallBean {

    /**
     * Starts at -1 instead of int's default 0, so a bean whose id was never set reads as -1.
     */
    int id = -1;
    int sequence;
    /**
     * Starts as an empty string, so getUrl returns an empty string rather than null unless
     * setUrl(null) is called.
     */
    String url = "";
    byte[] photoByteDate;//字节数组存储的照片
    String photoPath;//照片存储的地址
    String photoQiNiuPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this bean's photo bytes.
     */
    public byte[] getPhotoByteDate() {
        return photoByteDate;
    }

    public void setPhotoByteDate(byte[] photoByteDate) {
        this.photoByteDate = photoByteDate;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoQiNiuPath() {
        return photoQiNiuPath;
    }

    public void setPhotoQiNiuPath(String photoQiNiuPath) {
        this.photoQiNiuPath = photoQiNiuPath;
    }

    @Override
    public String toString() {
        // Prints every byte through Arrays.toString, so bytes 1, 2, 3 appear as [1, 2, 3] and the
        // text grows with the photo's size; a null array prints as null.
        return "PhotoWallBean{" +
                "id=" + id +
                ", sequence=" + sequence +
                ", url='" + url + '\'' +
                ", photoByteDate=" + Arrays.toString(photoByteDate) +
                ", photoPath='" + photoPath + '\'' +
                ", photoQiNiuPath='" + photoQiNiuPath + '\'' +
                '}';
    }
}
