/*
 * Request body pairing an id with the tag strings to save; it offers setters only, no getters.
 */
package com.melreria.melreria.ui.activity.explore.bean;

import java.util.List;

/**
 * Body of /v2/user/tags: a user's tags.
 */
public class SaveTagsBean {
    private int id;
    private List<String> contents;

    public void setId(int id) {
        this.id = id;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
