/*
 * Groups a user id, a record id, a url, and type and is_check strings as public Serializable
 * fields.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

public class OtherInfoBean implements Serializable{

    public int user_id;
    public int id;
    public String url;
    public String type;
    public String is_check;

}
