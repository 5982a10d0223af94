/*
 * A serializable holder for one int count, read and written through a single getter/setter pair.
 * It defaults to 0.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

public class GirlBrowseBean implements Serializable {

    private int browse_count;

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }
}
