package com.melreria.melreria.utils;

import android.content.Context;

import com.amap.api.maps.AMap;

/**
 * The app's own look for every map it shows.
 */
public class AmapConfigFileUtils {

    /**
     * 设置地图样式: no zoom buttons; the screens add the controls they need.
     */
    public static void setStytleYS4AMap(Context context, AMap aMap) {
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }
}
