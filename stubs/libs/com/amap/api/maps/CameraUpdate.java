package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for AMap's CameraUpdate: one change of the camera, made by CameraUpdateFactory and
 * applied by AMap.moveCamera or AMap.animateCamera.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera position after this change, given the current one. */
    abstract CameraPosition apply(CameraPosition current);
}
