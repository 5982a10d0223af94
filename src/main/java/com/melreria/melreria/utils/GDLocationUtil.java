/*
 * Makes a new location client on each call, set to high accuracy, address lookup and a single fix.
 * The client is torn down inside its own callback, so each call gets one answer and leaves no
 * client running. Callers pass a MyLocationListener to receive the AMapLocation.
 */
package com.melreria.melreria.utils;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melreria.melreria.base.BaseLocalApplication;

/**
 * 高德单次定位: asks the AMap location client for one fix and hands a successful one to the
 * listener on the main thread; a failure is only logged.
 */
public class GDLocationUtil {

    public static void getLocation(final MyLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(BaseLocalApplication.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // 单次定位，拿到结果后客户端即可销毁
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is stopped and destroyed before the result is checked, so it is
                // released on success, on error and on null alike.
                client.stopLocation();
                client.onDestroy();
                if (location == null) {
                    return;
                }
                // A non-zero error code means there is no usable fix, and the listener hears
                // nothing in that case.
                if (location.getErrorCode() != 0) {
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode()
                            + ", errInfo:" + location.getErrorInfo());
                    return;
                }
                // A null listener is allowed; the fix is then dropped.
                if (listener != null) {
                    listener.result(location);
                }
            }
        });
        client.startLocation();
    }

    /** Gets the fix. */
    public interface MyLocationListener {
        void result(AMapLocation location);
    }
}
