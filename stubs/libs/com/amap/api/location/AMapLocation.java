package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation: a location result, an android.location.Location (latitude,
 * longitude, accuracy, provider, time) with an error code (0 for a fix) and its text. The address
 * fields are empty, since this stand-in has no geocoder behind the location client.
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    /** A successful fix copied from the platform's location. */
    AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    /** A failed result: no position, the given code and text. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
