package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Circle: a circle overlay on the map, made by AMap.addCircle from a copy of
 * its CircleOptions and kept until AMap.clear().
 */
public final class Circle {

    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }
}
