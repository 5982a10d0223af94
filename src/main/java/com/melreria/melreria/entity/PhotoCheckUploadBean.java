package com.melreria.melreria.entity;

/**
 * One uploaded show photo sent for review: its slot and its URL.
 */
public class PhotoCheckUploadBean {
    private int sequence;
    private String url;

    public PhotoCheckUploadBean(int sequence, String url) {
        this.sequence = sequence;
        this.url = url;
    }
}
