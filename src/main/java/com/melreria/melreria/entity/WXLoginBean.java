package com.melreria.melreria.entity;

/**
 * Answer to a WeChat sign-in; an empty access token means the WeChat account has no phone bound
 * yet.
 */
public class WXLoginBean extends LoginResultBean {
}
