package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: switches for the map's own controls. The values are kept; the
 * stand-in map view draws no controls.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
