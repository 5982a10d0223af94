/*
 * One published time slot, whose begin and end times are kept as the Strings the server sent.
 */
package com.melreria.melreria.entity;

/**
 * One meeting time I published, from /v2/engagement/list.
 */
public class ReleaseAppointEntity {
    private int id;
    private String begin_time;
    private String end_time;

    public int getId() {
        return id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
