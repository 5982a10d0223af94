package com.melreria.melreria.entity;

/**
 * data of /v2/user/changPassword and the other account changes: the new access token.
 */
public class ChangePasswordBean {
    public String access_token;
}
