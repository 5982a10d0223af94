/*
 * The signed-in user's profile, filled by deserialization and exposed only through getters. It
 * implements Serializable so it can be passed between screens, which means every field type must
 * stay serializable. Status fields mix types: real_name_status and education_data_status are ints,
 * while video_status is a String.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

/**
 * data of /v2/user: my own profile and counters; passed to settings screens as a Serializable.
 */
public class UserEntity implements Serializable {
    private int user_id;
    private String nick_name;
    private String avatar;
    private int sex;
    private String birthday;
    private String career;
    private String company;
    private String email;
    private String pay_password;
    private int real_name_status;
    private String video_status;
    private int education_data_status;
    private int is_vip;
    /**
     * star and unavailable_star are separate counters, and this class does not combine them.
     */
    private int star;
    private int unavailable_star;
    private int attention_count;
    private int comment_count;
    private int friends_circle_count;
    /**
     * An int with no unit stated in this class; it is read as received.
     */
    private int balance;

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCareer() {
        return career;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getPay_password() {
        return pay_password;
    }

    public int getReal_name_status() {
        return real_name_status;
    }

    public String getVideo_status() {
        return video_status;
    }

    public int getEducation_data_status() {
        return education_data_status;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getStar() {
        return star;
    }

    public int getUnavailable_star() {
        return unavailable_star;
    }

    public int getAttention_count() {
        return attention_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getFriends_circle_count() {
        return friends_circle_count;
    }

    public int getBalance() {
        return balance;
    }
}
