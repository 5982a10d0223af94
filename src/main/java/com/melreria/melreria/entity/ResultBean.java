package com.melreria.melreria.entity;

/**
 * Answer with only a code and a message; code 0 means success.
 */
public class ResultBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
