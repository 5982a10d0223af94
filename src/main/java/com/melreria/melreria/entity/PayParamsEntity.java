/*
 * A request body that callers build by setting only the fields a given pay request needs. The
 * object is then serialized, so the field names act as the body's keys, and renaming one changes
 * the request that is sent. Fields that are never set keep their Java defaults: null, 0 or 0.0.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Body of the pay requests /v2/buy/recharge, /v2/buy/engagement, /v2/buy/meet and the like.
 */
public class PayParamsEntity {
    private int id;
    private String pay_method;
    private String pay_password;
    private String product_type;
    private double longitude;
    private double latitude;
    private String address;
    private String meeting_time;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list appear
     * in the body.
     */
    private List<BuyItemEntity> buy_item;

    public void setId(int id) {
        this.id = id;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMeeting_time(String meeting_time) {
        this.meeting_time = meeting_time;
    }

    public void setBuy_item(List<BuyItemEntity> buy_item) {
        this.buy_item = buy_item;
    }
}
