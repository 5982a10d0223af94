package com.melreria.melreria.entity;

/**
 * A code sent by SMS or e-mail: the key that is sent back with the code the user types.
 */
public class MobileCodeBean {

    private String key;

    public String getKey() {
        return key;
    }
}
