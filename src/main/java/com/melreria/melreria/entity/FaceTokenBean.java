/*
 * Four public mutable fields with no accessors; unset Strings stay null and time_used stays 0.
 */
package com.melreria.melreria.entity;

public class FaceTokenBean {

    public String biz_token;
    public String error;
    public String request_id;
    public int time_used;


}
