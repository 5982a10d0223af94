package com.melreria.melreria.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.GeoAddressReturnListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 地址解析: turns a point into its address with the platform's Geocoder, off the main thread, and
 * reports it to the screen's GeoAddressReturnListener.
 */
public class GeoLocationManager {
    private final Activity mActivity;
    private GeoAddressReturnListener mListener;

    public GeoLocationManager(Activity activity) {
        mActivity = activity;
    }

    public void setGeoAddressReturnListener(GeoAddressReturnListener listener) {
        mListener = listener;
    }

    /**
     * Reports the street and the district, handing back the view and the two values.
     */
    public void getAddress(final TextView textView, LatLonPoint point, final int keyId, final int value) {
        lookUp(point, new AddressReceiver() {
            @Override
            public void onAddress(Address address) {
                mListener.onGeoAddressNameSuccess(textView, keyId, value, text(address.getThoroughfare()),
                        text(address.getSubLocality()));
            }
        });
    }

    /**
     * Reports the province and the city.
     */
    public void getAddress(LatLonPoint point) {
        lookUp(point, new AddressReceiver() {
            @Override
            public void onAddress(Address address) {
                mListener.onGeoAddressNameSuccess(null, 0, 0, text(address.getAdminArea()), text(address.getLocality()));
            }
        });
    }

    private interface AddressReceiver {
        void onAddress(Address address);
    }

    /**
     * Looks the point up on a worker thread; a found address reaches the receiver on the main
     * thread, nothing found reports nothing.
     */
    private void lookUp(final LatLonPoint point, final AddressReceiver receiver) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses;
                try {
                    addresses = new Geocoder(mActivity, Locale.CHINA)
                            .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    LogUtils.error("geocoder: " + e);
                    return;
                }
                if (addresses == null || addresses.isEmpty() || mListener == null) {
                    return;
                }
                final Address address = addresses.get(0);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onAddress(address);
                    }
                });
            }
        }).start();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
