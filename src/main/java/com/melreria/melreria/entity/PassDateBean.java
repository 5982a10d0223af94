/*
 * Groups a user's profile details as public mutable fields with no accessors or logic, so code
 * reads and writes them directly, and each field not yet assigned holds 0, 0.0 or null.
 */
package com.melreria.melreria.entity;

public class PassDateBean {

    public int user_id;
    public String nick_name;
    public int is_hide_age;
    public int sex;
    public int real_name_status;
    public String pass_time;
    public int pass_status;
    public int is_vip;
    public int lock_status;
    public int banned_status;
    public int profession_status;
    public int is_student;
    public int is_returnee;
    public int is_collection;
    public String province;
    public String industry;
    public String avatar;
    public int blurry;
    public String career;
    public String company;
    public int money;
    public String introduction;
    public String feature;
    public int identity_check_status;
    public int income;
    public int deposit;
    public double latitude;
    public String birthday;
    public double longitude;
    public String is_hide_avatar;
    public int education_data_status;
    public int engagement_count;
    /**
     * With no import, this name resolves to an EngagementOrderBean in this package, not to
     * OrderEngagementBean's nested class of the same name.
     */
    public EngagementOrderBean engagement_order;
}
