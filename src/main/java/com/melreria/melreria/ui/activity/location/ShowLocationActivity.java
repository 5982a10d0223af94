/*
 * Shows one location passed in as latitude and longitude extras, centring the map on it at zoom 14
 * with a fixed marker and a 50 m circle. onCreate requests location and storage permissions, and
 * the result callback configures the map, wires the close button and draws the overlays whatever
 * the result. The listener methods it implements all have empty bodies, so searches and map taps
 * change nothing on screen.
 */
package com.melreria.melreria.ui.activity.location;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melreria.melreria.R;
import com.melreria.melreria.utils.AmapConfigFileUtils;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Implements the SDK listener interfaces with empty bodies; setUpMap registers this instance only
 * as the map-click listener.
 */
public class ShowLocationActivity extends AppCompatActivity implements
        AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMap.OnMapClickListener {

    private AMap aMap;
    MapView map_location;

    View tv_activity_close;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        tv_activity_close = findViewById(R.id.tv_activity_close);
        map_location = findViewById(R.id.map_location);
        map_location.onCreate(savedInstanceState);// 此方法必须调用
        // The map and the close button are set up once the permission result arrives.
        getLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_location.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the map view is paused; this activity owns no location client to stop.
        map_location.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_location.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_location.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initListener() {
        tv_activity_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化AMap对象
     */
    public void init() {
        // The null check makes repeated calls harmless: the map is styled and configured only on
        // the first call.
        if (aMap == null) {
            aMap = map_location.getMap();
            AmapConfigFileUtils.setStytleYS4AMap(this, aMap);
            setUpMap();
        }

    }

    private void getLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this) ;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                // A denial only shows a toast; the map is still set up and the passed location
                // drawn, because none of that needs a device fix.
                if (!value) {
                    RxToast.error("获取定位权限失败");
                }
                init();
                initListener();
                // Missing extras default to 0, so without them the map centres on latitude 0,
                // longitude 0.
                double latitude =getIntent().getDoubleExtra("latitude",0);
                double longitude =getIntent().getDoubleExtra("longitude",0);
                final LatLng ll5 = new LatLng(latitude, longitude);
                // Animates rather than jumps to the location at zoom level 14.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll5, 14));
                //添加图标标记
                MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.defaultMarker(210f))
                        .title("活动位置")
                        .visible(true)
                        .position(ll5)
                        .draggable(false);
                //根据自定义OPtion添加marker
                aMap.addMarker(options);
                //添加覆盖物
                aMap.addCircle(new CircleOptions()
                        .center(ll5)
                        .radius(50)
                        .fillColor(Color.argb(80, 131, 150, 184))
                        .strokeColor(Color.argb(80, 207,207,207))
                        .strokeWidth(6));
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(observer);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The my-location layer is off, so no device position is tracked or drawn even though the
        // location button is enabled.
        aMap.setMyLocationEnabled(false);
        // Taps reach onMapClick, which does nothing.
        aMap.setOnMapClickListener(this);
    }

    /**
     * No location client or location source is set up in this activity, so nothing here calls this
     * method.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Empty: this activity starts no POI or input-tips search.
     */
    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

}
