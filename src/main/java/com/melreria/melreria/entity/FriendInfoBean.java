/*
 * A serializable carrier of one user's profile fields that callers fill through setters and read
 * back through the getters or the two public fields. Because it implements Serializable, every
 * field type must stay serializable for the object to travel as an Intent extra.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

/**
 * The user whose posts DynamicDetailActivity lists, passed to it as a Serializable extra.
 */
public class FriendInfoBean implements Serializable {
    /**
     * Public, like nickName, so callers can read or write it directly without going through an
     * accessor.
     */
    public int userId;
    public String nickName;
    private String friendAvatar;
    private int age;
    private String career;
    private String company;
    private String educationStatus;
    /**
     * An int, while videoStatus is a String, so the two status fields are compared in different
     * ways.
     */
    private int realNameStatus;
    private String videoStatus;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEducationStatus(String educationStatus) {
        this.educationStatus = educationStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
}
