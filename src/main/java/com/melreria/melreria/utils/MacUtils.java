/*
 * Asks the Wi-Fi service for the current connection's MAC address, going through the application
 * context.
 */
package com.melreria.melreria.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The device's Wi-Fi MAC address, sent with every request.
 */
public class MacUtils {
    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getAdresseMAC(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // With no Wi-Fi service, no connection info or no address, the fixed UNKNOWN value is
        // returned, so the result is never null.
        if (info == null || info.getMacAddress() == null) {
            return UNKNOWN;
        }
        return info.getMacAddress();
    }
}
