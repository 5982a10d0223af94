package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AMap's AMap: the controller of one MapView. It keeps the markers and circles added
 * to it, the camera (target and zoom, changed at once by moveCamera and animateCamera, each
 * change reported to the camera listener), the my-location layer (it activates the LocationSource
 * and, when the style follows, moves the camera onto each fix), the marker-click listener, which a
 * tap on a visible marker's pin calls with that marker, and the map-click listener, which any other
 * tap on the view calls with the point under the finger. Nothing of a map is drawn.
 */
public final class AMap {

    /** Where a new map looks: central Beijing at zoom level 10. */
    private static final CameraPosition DEFAULT_CAMERA =
            new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    /** Size of one map tile in dp; the world is this times 2^zoom wide. */
    private static final double TILE_SIZE_DP = 256.0;
    /** A marker's pin, in dp around its point: this far to each side, above and below. */
    private static final float PIN_HALF_WIDTH_DP = 20f;
    private static final float PIN_HEIGHT_DP = 40f;
    private static final float PIN_BELOW_DP = 8f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private CameraPosition camera = DEFAULT_CAMERA;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    /** The listener handed to the active location source, or null while none is active. */
    private LocationSource.OnLocationChangedListener activeLocationListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * The visible markers whose point is inside the view at the current camera.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new java.util.ArrayList<>();
        double worldSize = worldSize();
        double left = worldX(camera.target, worldSize) - view.getWidth() / 2.0;
        double top = worldY(camera.target, worldSize) - view.getHeight() / 2.0;
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            double x = worldX(marker.getPosition(), worldSize) - left;
            double y = worldY(marker.getPosition(), worldSize) - top;
            if (x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /**
     * Removes every marker and circle. The camera, listeners and my-location layer stay.
     */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera));
    }

    /**
     * Like moveCamera: the stand-in has nothing to animate, so the camera arrives at once.
     */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.apply(camera));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /**
     * Replacing the source while the layer is on deactivates the old one and activates the new.
     */
    public void setLocationSource(LocationSource source) {
        deactivateLocation();
        this.locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    /**
     * Switching the layer on activates the location source (if one is set); switching it off
     * deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    void restoreCamera(CameraPosition position) {
        this.camera = position;
    }

    void onResume() {
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    void onPause() {
        deactivateLocation();
    }

    void onDestroy() {
        deactivateLocation();
        clear();
    }

    /**
     * A tap at (x, y) pixels in the view: on the pin of a visible marker (the topmost, if several)
     * the marker-click listener gets that marker, and a true answer ends the tap there; otherwise
     * the map-click listener gets the point under it.
     */
    void onTap(float x, float y) {
        if (onMarkerClickListener != null) {
            Marker marker = markerAt(x, y);
            if (marker != null && onMarkerClickListener.onMarkerClick(marker)) {
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(pointAt(x, y));
        }
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private void activateLocation() {
        if (locationSource == null || activeLocationListener != null) {
            return;
        }
        activeLocationListener = new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (activeLocationListener != this || location == null) {
                    return;
                }
                if (myLocationStyle == null
                        || myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_MAP_FOLLOW) {
                    moveCamera(CameraUpdateFactory.changeLatLng(
                            new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        };
        locationSource.activate(activeLocationListener);
    }

    private void deactivateLocation() {
        if (activeLocationListener == null) {
            return;
        }
        activeLocationListener = null;
        locationSource.deactivate();
    }

    /**
     * The point under (x, y) in the view, in the Web Mercator projection around the camera.
     */
    private LatLng pointAt(float x, float y) {
        double worldSize = worldSize();
        double px = worldX(camera.target, worldSize) + x - view.getWidth() / 2.0;
        double py = worldY(camera.target, worldSize) + y - view.getHeight() / 2.0;
        double longitude = px / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / worldSize))));
        return new LatLng(latitude, longitude);
    }

    /**
     * The topmost visible marker whose pin (standing on its point) covers (x, y) in the view, or
     * null.
     */
    private Marker markerAt(float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        double worldSize = worldSize();
        double left = worldX(camera.target, worldSize) - view.getWidth() / 2.0;
        double top = worldY(camera.target, worldSize) - view.getHeight() / 2.0;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            double dx = x - (worldX(marker.getPosition(), worldSize) - left);
            double dy = y - (worldY(marker.getPosition(), worldSize) - top);
            if (Math.abs(dx) <= PIN_HALF_WIDTH_DP * density
                    && dy >= -PIN_HEIGHT_DP * density && dy <= PIN_BELOW_DP * density) {
                return marker;
            }
        }
        return null;
    }

    /** The width of the whole world in pixels at the camera's zoom. */
    private double worldSize() {
        return TILE_SIZE_DP * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private static double worldX(LatLng point, double worldSize) {
        return (point.longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(LatLng point, double worldSize) {
        double sinLat = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
    }

    /** Called with the point the user tapped. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Called with the marker the user tapped; true when the tap is handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when the camera moves (onCameraChange) and when it has arrived (onCameraChangeFinish). */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Called when the map has loaded. */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
