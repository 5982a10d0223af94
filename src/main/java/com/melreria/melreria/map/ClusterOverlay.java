package com.melreria.melreria.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts cluster items on the map: items whose markers would lie closer than clusterSize pixels at
 * the current zoom share one marker (the marker's object is its cluster). It clusters again when
 * the camera stops and reports a tap on a cluster's marker with that cluster's items. The map work
 * runs on the main thread, so the overlay may be built and destroyed from any thread.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /** 缩放级别 0 时赤道上一个像素（256 像素瓦片）代表的米数 */
    private static final double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03;

    private final AMap mAMap;
    private final Context mContext;
    private final List<ClusterItem> mClusterItems;
    private final int mClusterSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The markers this overlay put on the map; touched on the main thread only. */
    private final List<Marker> mMarkers = new ArrayList<>();
    private volatile ClusterRender mClusterRender;
    private volatile ClusterClickListener mClusterClickListener;
    private volatile boolean mDestroyed;

    private final Runnable mAssignClusters = new Runnable() {
        @Override
        public void run() {
            assignClusters();
        }
    };

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        // 调用方会清空并复用自己的列表，这里留一份副本
        mClusterItems = clusterItems == null ? new ArrayList<ClusterItem>() : new ArrayList<>(clusterItems);
        mClusterSize = clusterSize;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                mAMap.setOnCameraChangeListener(ClusterOverlay.this);
                mAMap.setOnMarkerClickListener(ClusterOverlay.this);
            }
        });
        refresh();
    }

    /**
     * The markers are drawn again with the new renderer.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        refresh();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * Takes this overlay's markers off the map and stops listening to it.
     */
    public void onDestroy() {
        mDestroyed = true;
        Runnable teardown = new Runnable() {
            @Override
            public void run() {
                mMainHandler.removeCallbacks(mAssignClusters);
                removeMarkers();
                mAMap.setOnCameraChangeListener(null);
                mAMap.setOnMarkerClickListener(null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            teardown.run();
        } else {
            mMainHandler.post(teardown);
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // 缩放级别变了，聚合的距离也跟着变
        refresh();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ClusterClickListener listener = mClusterClickListener;
        Object object = marker.getObject();
        if (listener == null || !(object instanceof Cluster) || !mMarkers.contains(marker)) {
            return false;
        }
        listener.onClick(marker, new ArrayList<>(((Cluster) object).items));
        return true;
    }

    /** Clusters again on the main thread; calls made before it runs count once. */
    private void refresh() {
        mMainHandler.removeCallbacks(mAssignClusters);
        mMainHandler.post(mAssignClusters);
    }

    /**
     * Each item joins the first cluster whose centre (its first item) is within clusterSize
     * pixels, else starts a cluster of its own; then one marker per cluster replaces the old ones.
     */
    private void assignClusters() {
        if (mDestroyed) {
            return;
        }
        removeMarkers();
        float zoom = mAMap.getCameraPosition().zoom;
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            LatLng position = item.getPosition();
            if (position == null) {
                continue;
            }
            Cluster cluster = findCluster(clusters, position, zoom);
            if (cluster == null) {
                cluster = new Cluster(position);
                clusters.add(cluster);
            }
            cluster.items.add(item);
        }
        for (Cluster cluster : clusters) {
            addClusterMarker(cluster);
        }
    }

    private Cluster findCluster(List<Cluster> clusters, LatLng position, float zoom) {
        for (Cluster cluster : clusters) {
            double limit = mClusterSize * metersPerPixel(cluster.center.latitude, zoom);
            if (AMapUtils.calculateLineDistance(cluster.center, position) < limit) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * Metres one screen pixel spans at this latitude and zoom. The map's tiles are 256 dp wide, so
     * the 256-pixel figure is divided by the screen density.
     */
    private double metersPerPixel(double latitude, float zoom) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return METERS_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom) / density;
    }

    private void addClusterMarker(Cluster cluster) {
        int count = cluster.items.size();
        MarkerOptions options = new MarkerOptions().position(cluster.center);
        if (count > 1) {
            options.title(String.valueOf(count));
            BitmapDescriptor icon = clusterIcon(count);
            if (icon != null) {
                options.icon(icon);
            }
        } else {
            options.title(cluster.items.get(0).getTitleOrNickName());
        }
        Marker marker = mAMap.addMarker(options);
        marker.setObject(cluster);
        mMarkers.add(marker);
    }

    /**
     * The count written on the renderer's drawable, or null when there is no drawable for it.
     */
    private BitmapDescriptor clusterIcon(int count) {
        ClusterRender render = mClusterRender;
        Drawable background = render == null ? null : render.getDrawAble(count);
        if (background == null) {
            return null;
        }
        TextView textView = new TextView(mContext);
        textView.setText(String.valueOf(count));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(background);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        int width = Math.max(1, textView.getMeasuredWidth());
        int height = Math.max(1, textView.getMeasuredHeight());
        textView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void removeMarkers() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /** 一个聚合点：第一个加入的点为中心 */
    private static class Cluster {
        final LatLng center;
        final List<ClusterItem> items = new ArrayList<>();

        Cluster(LatLng center) {
            this.center = center;
        }
    }
}
