package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's LocationSource: what feeds the map's my-location layer. The map calls
 * activate with a listener when the layer is switched on (and again on resume) and deactivate
 * when it goes off, pauses or is destroyed.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Takes each fix the source gets; the map moves its camera onto it when the my-location style
     * follows.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
