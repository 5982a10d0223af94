package com.melreria.melreria.entity;

/**
 * One show photo of a user's profile.
 */
public class ShowPhotoEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
