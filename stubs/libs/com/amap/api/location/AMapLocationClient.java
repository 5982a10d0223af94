package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient: locates through Android's LocationManager.
 * startLocation posts one result to the listener on the main thread: the last known location of
 * the GPS, network or passive provider (the first of them that has one), or an error when none is
 * known, the location permission is missing, or the fix is from a mock provider and mock
 * locations are not enabled. Unless the option asks for a single location, it also registers for
 * the GPS and network providers' updates at the option's interval and passes each on; stopLocation
 * and onDestroy unregister.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER
    };
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 13;
    private static final int ERROR_MOCK_LOCATION = 15;

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean updatesRequested;

    private final Runnable firstResult = new Runnable() {
        @Override
        public void run() {
            deliver(lastKnownResult());
        }
    };

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(resultOf(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next startLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Starts locating; a client already started starts over.
     */
    public void startLocation() {
        stopLocation();
        mainHandler.post(firstResult);
        if (!option.isOnceLocation()) {
            requestUpdates();
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(firstResult);
        if (updatesRequested) {
            updatesRequested = false;
            locationManager.removeUpdates(updates);
        }
    }

    /**
     * Stops locating and drops the listener.
     */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void requestUpdates() {
        if (locationManager == null) {
            return;
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, updates,
                        Looper.getMainLooper());
                updatesRequested = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: the first result reports what is missing.
            }
        }
    }

    private AMapLocation lastKnownResult() {
        if (locationManager == null) {
            return new AMapLocation("lbs", ERROR_NO_LOCATION, "no location service");
        }
        try {
            for (String provider : PROVIDERS) {
                Location last = null;
                try {
                    last = locationManager.getLastKnownLocation(provider);
                } catch (IllegalArgumentException e) {
                    // The provider does not exist on this device.
                }
                if (last != null) {
                    return resultOf(last);
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs", ERROR_NO_PERMISSION, "missing location permission");
        }
        return new AMapLocation("lbs", ERROR_NO_LOCATION,
                "no location known: the GPS, network and passive providers have no last location");
    }

    private AMapLocation resultOf(Location location) {
        if (!option.isMockEnable() && location.isFromMockProvider()) {
            return new AMapLocation("lbs", ERROR_MOCK_LOCATION, "location from a mock provider, mock locations are not enabled");
        }
        return new AMapLocation(location);
    }

    private void deliver(AMapLocation result) {
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }
}
