/*
 * Serializable holder with public fields. meeting_time is a long and the coordinates default to
 * 0.0 when unset.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;

public class MeetingOrderBean implements Serializable {

    public int to_id;
    public long meeting_time;
    public String address;
    public double latitude;
    public double longitude;
}
