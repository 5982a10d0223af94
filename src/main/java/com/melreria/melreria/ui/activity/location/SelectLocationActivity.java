/*
 * Lets the user pick a place on an AMap map and returns it to the calling activity as coordinates,
 * an address string and a map link. Once the requested permissions are granted, the map is
 * configured with this activity as its location source, and the map then calls activate, which
 * starts a single high-accuracy fix. Each fix, and each map tap, draws a circle and marker and
 * runs a POI search that refills the shared allData list shown by the RecyclerView. Typing in the
 * keyword field requests input tips for its dropdown, and the search button runs a keyword search.
 * The confirm button turns the adapter's selected POI into the result Intent.
 */
package com.melreria.melreria.ui.activity.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melreria.melreria.R;
import com.melreria.melreria.ui.main.mine.adapter.LocationPoiItemAdapter;
import com.melreria.melreria.utils.AMapUtil;
import com.melreria.melreria.utils.AmapConfigFileUtils;
import com.melreria.melreria.utils.LogUtils;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location source and as the listener for location fixes, POI searches, input tips
 * and map taps, so every SDK callback reads and writes this instance's fields.
 */
public class SelectLocationActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMap.OnMapClickListener {

    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Backing list shared with the adapter; onPoiSearched clears and refills it in place and never
     * reassigns it, so the adapter always sees the same list object.
     */
    private final List<PoiItem> allData = new ArrayList<>();
    MapView map_location;
    TextView tv_search;
    TextView tv_sure;
    RelativeLayout rl_search_root;
    AutoCompleteTextView tv_search_key;
    RecyclerView rv_poi_list;
    View tv_activity_close;
    private LocationPoiItemAdapter locationItemAdapter;
    private MarkerOptions markerOption;
    /**
     * Centre for nearby searches, set by every location fix and every map tap; doSearchQuery
     * starts nothing while it is null.
     */
    private LatLonPoint mCurrentLocation;
    /**
     * Last fix received, successful or not; it supplies the city for searches and the circle
     * radius from its accuracy.
     */
    private AMapLocation currentAmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        tv_activity_close = findViewById(R.id.tv_activity_close);
        rv_poi_list = findViewById(R.id.rv_poi_list);
        tv_search_key = findViewById(R.id.tv_search_key);
        tv_sure = findViewById(R.id.tv_sure);
        rl_search_root = findViewById(R.id.rl_search_root);
        tv_search = findViewById(R.id.tv_search);
        map_location = findViewById(R.id.map_location);
        map_location.onCreate(savedInstanceState);// 此方法必须调用
        // Map setup, the list and all click listeners are created only after the permission result
        // arrives and only when it is granted.
        getLocationPermission();
    }

    /**
     * Binds allData to the list; tapping a row clears the keyword field and marks that row as
     * selected, which is what the confirm button later reads. Clearing the field fires the
     * watcher, but empty text sends no tips request.
     */
    private void showPoiList() {
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_poi_list.setLayoutManager(manager);
        locationItemAdapter = new LocationPoiItemAdapter(R.layout.item_poi_item, allData);
        rv_poi_list.setAdapter(locationItemAdapter);
        locationItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv_search_key.setText("");
                showChooseIcon(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_location.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_location.onPause();
        // Drops the map's listener and destroys the location client; a later activate builds a new
        // client because mLocationClient is then null.
        deactivate();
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
        tv_search_key.addTextChangedListener(watcher);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter's selected item is returned; with no selection a toast asks the
                // user to choose a location instead of finishing.
                final PoiItem selectPoiItem = locationItemAdapter.getSelectPoiItem();
                if (locationItemAdapter != null && selectPoiItem != null) {
                    final LatLonPoint latLonPoint = selectPoiItem.getLatLonPoint();
                    String address;
                    // With the briefType extra the address is only city and district, e.g. city
                    // "A", district "B", title "C" gives "A B"; without it the title is appended,
                    // giving "A B C".
                    boolean briefType = getIntent().getBooleanExtra("briefType", false);
                    if (briefType) {
                        address = selectPoiItem.getCityName() + " " + selectPoiItem.getAdName();
                    } else {
                        address = selectPoiItem.getCityName() + " " + selectPoiItem.getAdName() + " " + selectPoiItem.getTitle();
                    }
                    Intent intent = new Intent();
                    // The caller's "extra" string is passed back as it was received, next to the
                    // chosen coordinates.
                    intent.putExtra("extra", getIntent().getStringExtra("extra"));
                    intent.putExtra("latitude", latLonPoint.getLatitude());
                    intent.putExtra("longitude", latLonPoint.getLongitude());
                    intent.putExtra("address", address);
                    // locuri holds the string form of the map link that AMapUtil builds from the
                    // same coordinates.
                    intent.putExtra("locuri", AMapUtil.getMapUrl(latLonPoint.getLatitude(), latLonPoint.getLongitude()).toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    RxToast.error("请选择位置");
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank keyword shows a warning and starts no search; otherwise the keyboard is
                // hidden and the keyword search replaces the list.
                String keyString = AMapUtil.checkEditText(tv_search_key);
                if (TextUtils.isEmpty(keyString)) {
                    RxToast.warning("请输入搜索关键字");
                    return;
                } else {
                    RxKeyboardTool.hideKeyboard(SelectLocationActivity.this, tv_search_key);
                    doSearchQuery(keyString);
                }
            }
        });
    }

    /**
     * 设置选中项并刷新列表
     */
    private void showChooseIcon(int position) {
        // A full refresh lets the previously selected row redraw as unselected as well as the new
        // one as selected.
        locationItemAdapter.setSelectPosition(position);
        locationItemAdapter.notifyDataSetChanged();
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
                // RxPermissions emits true only when all three requested permissions are granted.
                // init runs first so aMap exists; showPoiList must come before initListener
                // because the confirm button reads locationItemAdapter.
                if (value) {
                    init();
                    showPoiList();
                    initListener();
                } else {
                    RxToast.error("获取定位权限失败");
                }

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
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1f);
        // The style makes the map follow the device position as the blue dot is shown.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_FOLLOW));
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // Map taps go to onMapClick, which moves the search centre.
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is ignored when no map listener is attached, for example after onPause has called
        // deactivate.
        if (mListener != null && amapLocation != null) {
            // The fix and its point are stored before the error check, so a failed fix still
            // updates the city and circle radius used by later searches and taps.
            currentAmap= amapLocation;
            mCurrentLocation = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            // Error code 0 is success: the blue dot is shown, the circle and marker are drawn at
            // the fix, and an empty-keyword search lists places around it.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                addCircleToMap(AMapUtil.convertToLatLng(mCurrentLocation));
                addMarkersToMap(AMapUtil.convertToLatLng(mCurrentLocation));// 添加默认的位置
                doSearchQuery("");
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is kept even when a client already exists, but a new client is built and
        // started only when none is running.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that still arrives.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String search) {
        // Each search restarts at page 0 with at most 20 results; nothing here requests later
        // pages.
        currentPage = 0;
        // The city comes from the last fix, or is empty when there has been none yet.
        query = new PoiSearch.Query(search, "", currentAmap != null ? currentAmap.getCity() : "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        if (currentAmap != null) {
            // The query is limited to the city of the last fix. Without mCurrentLocation no
            // search starts.
            query.setCityLimit(true);
        }

        if (mCurrentLocation != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // A keyword search has no bound; only the empty keyword used after a fix or tap is
            // bounded around mCurrentLocation.
            if (TextUtils.isEmpty(search)) {
                // 设置搜索区域为以mCurrentLocation点为圆心，其周围5000米范围
                poiSearch.setBound(new PoiSearch.SearchBound(mCurrentLocation, 5000, false));
            }
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Set only to 0, by doSearchQuery.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        Log.e("AmapErr", "onPoiSearched errorCode---->" + errorCode);
        // Only code 1000 is handled; any other code is just logged above and leaves the list and
        // map as they were.
        if (errorCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Old results are dropped first, so an empty result leaves an empty list and an
                // unchanged map.
                if (allData != null && allData.size() > 0) {
                    allData.clear();
                }
                if (result.getPois() == null || result.getPois().size() <= 0) {
                    locationItemAdapter.notifyDataSetChanged();
                    return;
                }
                allData.addAll(result.getPois());
                locationItemAdapter.notifyDataSetChanged();
                // The map is redrawn around the first result: e.g. a keyword search moves the
                // camera to result 0 and puts the circle and marker there, using the last fix's
                // accuracy as radius.
                aMap.clear();
                addCircleToMap(AMapUtil.convertToLatLng(result.getPois().get(0).getLatLonPoint()));
                addMarkersToMap(AMapUtil.convertToLatLng(result.getPois().get(0).getLatLonPoint()));
            } else {
                LogUtils.info("hui", "errorCode-->" + errorCode);
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Tip names fill the autocomplete dropdown; each response builds a new adapter that
        // replaces the previous one.
        if (rCode == 1000) {// 正确返回
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                    this,
                    R.layout.route_inputs, listString);
            tv_search_key.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every non-blank change of the keyword field sends an asynchronous tips request with an empty
     * city argument; answers arrive in onGetInputtips.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString().trim();
            if (!AMapUtil.IsEmptyOrNullString(newText)) {
                InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                Inputtips inputTips = new Inputtips(SelectLocationActivity.this, inputquery);
                inputTips.setInputtipsListener(SelectLocationActivity.this);
                inputTips.requestInputtipsAsyn();// 异步搜索
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void addMarkersToMap(LatLng location) {// 往地图上添加marker
        // This keeps any circle drawn just before. The camera is set to zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
        // Each call adds a new draggable marker; earlier markers stay until something calls
        // aMap.clear().
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210f)).position(location)
                .draggable(true);
        aMap.addMarker(markerOption);
    }

    private void addCircleToMap(LatLng latLng) {
        // Clearing here removes every earlier overlay, so callers draw the circle before the
        // marker. Without a fix the radius is not set.
        aMap.clear();
        // 绘制一个圆形
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(1f);
        circleOptions.fillColor(Color.argb(100, 0, 0, 180));
        circleOptions.strokeColor(Color.argb(180, 3, 145, 255));
        circleOptions.center(latLng);
        if (currentAmap != null) {
            circleOptions.radius(currentAmap.getAccuracy());  // 设置圆形的半径
        }
        aMap.addCircle(circleOptions);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The tapped point becomes the new search centre, so the following empty-keyword search
        // lists places within 5000 m of it.
        mCurrentLocation = AMapUtil.convertToLatLonPoint(latLng);
        aMap.clear();
        addCircleToMap(latLng);
        addMarkersToMap(latLng);
        doSearchQuery("");
    }
}
