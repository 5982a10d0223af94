/*
 * Describes one item by id and url with four int status and count fields, all private behind
 * get/set pairs, and declared Serializable so instances can be written with Java serialization.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

public class UserMaterialBean implements Serializable {

    private int id;
    /**
     * java.lang.String written out in full is the same type as plain String, so callers pass and
     * receive ordinary strings.
     */
    private java.lang.String url;
    private int type_status;
    private int real_status;
    private int check_status;
    private int check_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public void setUrl(java.lang.String url) {
        this.url = url;
    }

    public int getType_status() {
        return type_status;
    }

    public void setType_status(int type_status) {
        this.type_status = type_status;
    }

    public int getReal_status() {
        return real_status;
    }

    public void setReal_status(int real_status) {
        this.real_status = real_status;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public int getCheck_count() {
        return check_count;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }
}
