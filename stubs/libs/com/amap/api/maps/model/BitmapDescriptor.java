package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptor: names a marker image, either a drawable resource or the
 * default pin tinted with a hue. Nothing is drawn from it here, since the map view draws no map.
 */
public final class BitmapDescriptor {

    /** The drawable resource id, or 0 for the default pin. */
    private final int resourceId;
    /** The default pin's hue in degrees (0-360); used when resourceId is 0. */
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
