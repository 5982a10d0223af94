package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener: gets each location result (a fix or an error) of an
 * AMapLocationClient, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
