/*
 * Public fields hold code, message and a nested DataBean. data stays null unless assigned, so
 * check it before reading the token.
 */
package com.melreria.melreria.entity;

public class LoginBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String access_token;
        public int expires_in;
        public int sex;
    }
}
