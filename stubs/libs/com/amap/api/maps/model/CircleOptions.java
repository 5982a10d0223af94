package com.amap.api.maps.model;

import android.graphics.Color;

/**
 * Stand-in for AMap's CircleOptions: the builder of a circle overlay (centre, radius in metres,
 * fill and stroke colours, stroke width in pixels). AMap.addCircle copies it into a Circle.
 */
public final class CircleOptions {

    LatLng center;
    double radius;
    int fillColor = Color.BLACK;
    int strokeColor = Color.BLACK;
    float strokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
