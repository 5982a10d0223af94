/*
 * Flat record with public fields; the amount and flag ints default to 0, and flow_time stays raw
 * text.
 */
package com.melreria.melreria.entity;

public class HistoryRecordBean {
    public int status;

    public int id;
    public int user_id;
    public int is_income;
    public int amount;
    public int flow_type;
    public String flow_time;
    public String style;
    public String remark;
}
