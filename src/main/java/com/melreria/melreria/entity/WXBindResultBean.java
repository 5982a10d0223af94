package com.melreria.melreria.entity;

/**
 * Answer to binding a phone to a WeChat account, with the new access token.
 */
public class WXBindResultBean extends LoginResultBean {
}
