package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how the map shows the device's position (the blue dot's
 * accuracy circle and whether the camera follows each fix).
 */
public final class MyLocationStyle {

    /** Each new fix moves the camera onto it. */
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

    private int myLocationType = LOCATION_TYPE_MAP_FOLLOW;
    private int radiusFillColor;
    private float strokeWidth = 1f;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
