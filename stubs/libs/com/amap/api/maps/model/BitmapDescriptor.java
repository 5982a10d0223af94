package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's BitmapDescriptor: names a marker image, a drawable resource, a bitmap or the
 * default pin tinted with a hue. Nothing is drawn from it here, since the map view draws no map.
 */
public final class BitmapDescriptor {

    /** The drawable resource id, or 0 for the default pin. */
    private final int resourceId;
    /** The default pin's hue in degrees (0-360); used when resourceId is 0. */
    private final float hue;
    /** The image itself, or null for a resource or the default pin. */
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
        this.bitmap = null;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.resourceId = 0;
        this.hue = 0f;
        this.bitmap = bitmap;
    }
}
