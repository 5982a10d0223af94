/*
 * A request body for a new post, built entirely through setters. A plain post sets content,
 * position, pictures and invitees and leaves type at 0. A post with an activity sets type to 1 and
 * fills a UserActivityBean, which carries its own coordinates and address separate from the
 * post's.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Body of /v2/friends_circle/create: a new post, with its activity if any.
 */
public class PublicDynamicRequestBean {
    private String content;
    private double latitude;
    private double longitude;
    private String address;
    /**
     * 1 when the post carries an activity, else 0.
     */
    private int type;
    /**
     * The setter keeps the caller's list itself, as do the invitee and activity setters, so the
     * list must not change before the body is sent.
     */
    private List<String> pictures;
    /**
     * The ids of the invited users (the name is the caller's).
     */
    private List<Integer> invitelds;
    /**
     * Nothing in this class ties this field to type, so a caller that sets type to 1 sets this
     * too, and a plain post leaves it null.
     */
    private UserActivityBean user_activity;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setInvitelds(List<Integer> invitelds) {
        this.invitelds = invitelds;
    }

    public void setUser_activity(UserActivityBean user_activity) {
        this.user_activity = user_activity;
    }

    /**
     * The activity of the new post; expenses are in fen, start_time in Unix seconds.
     */
    public static class UserActivityBean {
        private String context;
        /**
         * The activity's own place, which may differ from the post's latitude and longitude.
         */
        private double latitude;
        private double longitude;
        private String address;
        /**
         * Unix seconds in an int. From a millisecond clock, divide by 1000: 1500 ms becomes 1
         * because integer division truncates.
         */
        private int start_time;
        private int duration;
        private int people_no;
        private int sex_type;
        private int skill_level;
        /**
         * Fen, as an int: 12.5 yuan is sent as 1250, and max_expend uses the same unit.
         */
        private int min_expend;
        private int max_expend;
        private int payment_type;

        public void setContext(String context) {
            this.context = context;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPeople_no(int people_no) {
            this.people_no = people_no;
        }

        public void setSex_type(int sex_type) {
            this.sex_type = sex_type;
        }

        public void setSkill_level(int skill_level) {
            this.skill_level = skill_level;
        }

        public void setMin_expend(int min_expend) {
            this.min_expend = min_expend;
        }

        public void setMax_expend(int max_expend) {
            this.max_expend = max_expend;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }
    }
}
