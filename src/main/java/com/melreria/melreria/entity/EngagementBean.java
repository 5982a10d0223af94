package com.melreria.melreria.entity;

/**
 * A free time slot of a user, begin and end as text.
 */
public class EngagementBean {
    private String begin_time;
    private String end_time;

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
