package com.melreria.melreria.entity;

/**
 * data of /v2/user/emailBindCode and the other code calls: the key of the code just sent.
 */
public class BindEmailBean {
    private String key;

    public String getKey() {
        return key;
    }
}
