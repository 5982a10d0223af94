/*
 * Public fields with no accessors. Unset ints read 0 and unset Strings read null.
 */
package com.melreria.melreria.entity;

public class HistoryDetailBean {

    public int id;
    public int user_id;
    public int info_id;
    public String nick_name;
    public String avatar;
    public String view_time;
}
