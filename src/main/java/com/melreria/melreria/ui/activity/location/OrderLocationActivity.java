/*
 * Lets the user pick a meeting place on an AMap map and submits it together with the order passed
 * in the "orderBean" extra. onCreate finds the views and then asks for location permissions; the
 * map, POI list and listeners are set up only after permission is granted. The map pulls a fix
 * through activate. That fix, or a tap on the map, draws an accuracy circle and a marker and
 * starts a nearby POI search. Typed text brings input tips, and the search button runs a keyword
 * POI search. Results fill allData for the list, and the confirm button posts the selected POI's
 * coordinates and address.
 */
package com.melreria.melreria.ui.activity.location;

import android.Manifest;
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
import com.amap.api.services.core.AMapException;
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
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.MeetingOrderBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.adapter.LocationPoiItemAdapter;
import com.melreria.melreria.utils.AMapUtil;
import com.melreria.melreria.utils.AmapConfigFileUtils;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLocationActivity extends AppCompatActivity implements
    LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMap.OnMapClickListener {

  View tv_activity_close;
  AutoCompleteTextView tv_search_key;
  RecyclerView rv_poi_list;
  TextView tv_sure;
  MapView map_location;
  RelativeLayout rl_search_root;
  TextView tv_search;
  private AMap aMap;
  private PoiSearch.Query query;
  private PoiSearch poiSearch;
  /**
   * The adapter is built on this same list, so results are applied by clearing and adding in
   * place, followed by a notify.
   */
  private final List<PoiItem> allData = new ArrayList<>();
  private AMapLocationClient mLocationClient;
  private AMapLocationClientOption mLocationOption;
  private OnLocationChangedListener mListener;
  /**
   * Centre for nearby searches, set by a location fix or a map tap; doSearchQuery does nothing
   * while it is null.
   */
  private LatLonPoint mCurrentLocation;
  /**
   * Last location fix; it supplies the city that limits searches and the accuracy used as the
   * circle radius.
   */
  private AMapLocation currentAmap;
  private LocationPoiItemAdapter locationItemAdapter;
  private MarkerOptions markerOption;
  private MeetingOrderBean mMeetingOrderBean;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_location);
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarDarkFont(true)
        .init();
    tv_activity_close = findViewById(R.id.tv_activity_close);
    rv_poi_list = (RecyclerView) findViewById(R.id.rv_poi_list);
    tv_search_key = (AutoCompleteTextView) findViewById(R.id.tv_search_key);
    tv_sure = (TextView) findViewById(R.id.tv_sure);
    rl_search_root = (RelativeLayout) findViewById(R.id.rl_search_root);
    tv_search = (TextView) findViewById(R.id.tv_search);
    map_location = (MapView) findViewById(R.id.map_location);
    // The MapView needs its host's lifecycle calls forwarded; the other forwards follow in
    // onResume, onPause, onSaveInstanceState and onDestroy.
    map_location.onCreate(savedInstanceState);// 此方法必须重写

    mMeetingOrderBean = (MeetingOrderBean) getIntent().getSerializableExtra("orderBean");
    // Without an order there is nothing to submit, so the activity closes before any permission or
    // map setup.
    if (mMeetingOrderBean == null) {
      RxToast.error("获取订单信息失败");
      finish();
      return;
    }
    getLocationPermission();

  }


  private void showPoiList() {
    LinearLayoutManager manager = new LinearLayoutManager(this
        , LinearLayoutManager.VERTICAL, false);
    rv_poi_list.setLayoutManager(manager);
    locationItemAdapter = new LocationPoiItemAdapter(R.layout.item_poi_item, allData);
    rv_poi_list.setAdapter(locationItemAdapter);
    // Tapping a row clears the search box and marks that row as selected; the map view stays as it
    // is.
    locationItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        tv_search_key.setText("");
        showChooseIcon(position);
      }
    });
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
        // The location submitted is the adapter's current selection; with nothing selected the
        // user is asked to choose one.
        PoiItem item = locationItemAdapter.getSelectPoiItem();
        if (locationItemAdapter == null || item == null) {
          RxToast.error("请选择位置");
          return;
        }
        LatLonPoint location = item.getLatLonPoint();
        HashMap map = new HashMap<>();
        map.put("to_id", mMeetingOrderBean.to_id);
        map.put("longitude", location.getLongitude());
        map.put("latitude", location.getLatitude());

        // For example, city "A", district "B", title "Cafe" and snippet "1 Road" give "A B Cafe 1
        // Road".
        String address = item.getCityName() + " "
            + item.getAdName() + " "
            + item.getTitle() + " "
            + item.getSnippet();

        map.put("address", address);
        map.put("meeting_time",mMeetingOrderBean.meeting_time);

        // A result code of 0 counts as success and closes the screen; any other code shows the
        // server's message. A null response or body is ignored.
        OkUtil.postRequest("https://api.example/v201/engagement/apply", "activityOrder", map, new JsonCallback<ResultBean>() {

          @Override
          public void onSuccess(Response<ResultBean> response) {
            if (response == null) {
              return;
            }
            ResultBean body = response.body();
            if (body == null) {
              return;
            }

            if (body.getCode() == 0) {
              RxToast.success("邀请成功，请等待对方确认");
              finish();
            } else {
              RxToast.error(body.getMessage());
            }
          }
        });

      }
    });

    tv_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The search button needs a non-empty key and hides the keyboard before the keyword
        // search.
        String searchKey = AMapUtil.checkEditText(tv_search_key);
        if (TextUtils.isEmpty(searchKey)) {
          RxToast.warning("请输入搜索关键字");
          return;
        }
        RxKeyboardTool.hideKeyboard(OrderLocationActivity.this, tv_search_key);
        doSearchQuery(searchKey);
      }
    });

  }


  private void showChooseIcon(int position) {
    // A full refresh redraws both the previously selected row and the newly selected one.
    locationItemAdapter.setSelectPosition(position);
    locationItemAdapter.notifyDataSetChanged();
  }


  /**
   * 初始化AMap对象
   */
  public void init() {
    // Setting up only once keeps repeat calls from reattaching the location source and click
    // listener.
    if (aMap == null) {
      aMap = map_location.getMap();
      AmapConfigFileUtils.setStytleYS4AMap(this, aMap);
      setUpMap();
    }
  }

  private void getLocationPermission() {
    // 获取定位的权限
    RxPermissions rxPermissions = new RxPermissions(this);
    // onNext gets one combined result, true only when every requested permission is granted. The
    // order matters: the confirm listener from initListener reads the adapter that showPoiList
    // creates. If permission is denied, none of this is set up.
    rxPermissions
        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Boolean permission) {
            if (permission) {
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
        });

  }

  /**
   * 设置一些amap的属性
   */
  private void setUpMap() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationType(2);
    aMap.setMyLocationStyle(myLocationStyle);
    // Registering this activity as the location source and enabling my-location makes the map call
    // activate with its listener.
    aMap.setLocationSource(this);
    aMap.getUiSettings().setMyLocationButtonEnabled(true);
    aMap.setMyLocationEnabled(true);
    // 监听地图点击事件
    aMap.setOnMapClickListener(this);
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onResume() {
    super.onResume();
    map_location.onResume();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onPause() {
    super.onPause();
    map_location.onPause();

    // activity暂停时停止定位
    deactivate();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    map_location.onSaveInstanceState(outState);
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    map_location.onDestroy();
    ImmersionBar.with(this).destroy();

  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    // Fixes are dropped when no map listener is registered; an error code of 0 means the fix
    // succeeded, and anything else is only logged.
    if (mListener != null && amapLocation != null) {
      this.currentAmap = amapLocation;
      mCurrentLocation = new LatLonPoint(currentAmap.getLatitude(),currentAmap.getLongitude());
      if (amapLocation.getErrorCode() == 0) {
        //定位成功回调信息，设置相关消息
        mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        // addCircleToMap clears the map, so the circle has to be drawn before the marker or the
        // marker would be erased.
        addCircleToMap(AMapUtil.convertToLatLng(mCurrentLocation));
        addMarkersToMap(AMapUtil.convertToLatLng(mCurrentLocation));
        // An empty key makes a nearby search bounded around mCurrentLocation.
        doSearchQuery("");
      } else {
        String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
        Log.e("AmapErr", errText);
      }
    }
  }

  /**
   * 激活定位
   */
  @Override
  public void activate(OnLocationChangedListener listener) {
    mListener = listener;
    // A client is created only when none exists; deactivate nulls it, so the next activate builds
    // a new one-shot client.
    if (mLocationClient == null) {
      mLocationClient = new AMapLocationClient(this);
      mLocationOption = new AMapLocationClientOption();
      //单次定位
      mLocationOption.setOnceLocation(true);
      //设置定位监听
      mLocationClient.setLocationListener(this);
      //设置为高精度定位模式
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      //设置定位参数
      mLocationClient.setLocationOption(mLocationOption);
      mLocationClient.startLocation();//启动定位
    }
  }

  /**
   * 停止定位
   */
  @Override
  public void deactivate() {
    mListener = null;
    if (mLocationClient != null) {
      mLocationClient.stopLocation();
      mLocationClient.onDestroy();
    }
    mLocationClient = null;
  }

  TextWatcher watcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Every non-blank edit sends its own asynchronous tips request; the replies arrive in
      // onGetInputtips.
      String newText = s.toString().trim();
      if (!AMapUtil.IsEmptyOrNullString(newText)) {
        InputtipsQuery inputquery = new InputtipsQuery(newText, "");
        Inputtips inputTips = new Inputtips(OrderLocationActivity.this, inputquery);
        inputTips.setInputtipsListener(OrderLocationActivity.this);
        inputTips.requestInputtipsAsyn();
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };
  private int currentPage = 0;//POI查询结果的页数

  protected void doSearchQuery(String searchKey) {
    // Each search starts again at page 0 with up to 20 results per page, limited to the fix's city
    // when a fix exists.
    currentPage = 0;
    query = new PoiSearch.Query(searchKey, "", currentAmap != null ? currentAmap
        .getCity() : "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
    query.setPageSize(20);// 设置每页最多返回多少条poiitem
    query.setPageNum(currentPage);// 设置查询页码
    if (currentAmap != null) {
      query.setCityLimit(true);
    }

    // Without a known centre no search runs, keyword searches included.
    if (mCurrentLocation != null){
      poiSearch = new PoiSearch(this, query);
      poiSearch.setOnPoiSearchListener(this);
      // Only a keyword-free search gets a 5000 m radius bound around the centre; a keyword search
      // is limited by city alone.
      if (TextUtils.isEmpty(searchKey)) {
        poiSearch.setBound(new PoiSearch.SearchBound((mCurrentLocation),
            5000,//半径
            false));
      }
      poiSearch.searchPOIAsyn();// 异步搜索
    }
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int code) {
    Log.e("AmapErr", "onPoiSearched errorCode---->" + code);
    if (code == AMapException.CODE_AMAP_SUCCESS) {
      if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
        //清除全部信息
        if (allData != null && allData.size() > 0) {
          allData.clear();
          locationItemAdapter.notifyDataSetChanged();
        }
        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
          allData.addAll(poiResult.getPois());
          //刷新界面
          locationItemAdapter.notifyDataSetChanged();
          //清除地图上的标记，并且将第一条数据进行标记
          aMap.clear();
          addCircleToMap(AMapUtil.convertToLatLng(poiResult.getPois().get(0).getLatLonPoint()));
          addMarkersToMap(AMapUtil.convertToLatLng(poiResult.getPois().get(0).getLatLonPoint()));

        }
      } else {
        LogUtils.info("hui", "errorCode-->" + code);
      }
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {
    // Only the tip names feed the search box's autocomplete dropdown; failed requests leave the
    // previous suggestions in place.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      List<String> listString = new ArrayList<>();
      for (int i = 0; i < tipList.size(); i++) {
        listString.add(tipList.get(i)
            .getName());
      }
      ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
          this,
          R.layout.route_inputs, listString);
      tv_search_key.setAdapter(aAdapter);
      aAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 往地图上添加marker
   */
  private void addMarkersToMap(LatLng latlng) {

    // Centres the camera on the point at zoom level 14 before placing the marker.
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,
        14));

    markerOption = new MarkerOptions()
        .icon(BitmapDescriptorFactory
            .defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
        .position(latlng)
        .draggable(true);
    aMap.addMarker(markerOption);
  }

  /**
   * 画圆形区域
   */
  private void addCircleToMap(LatLng latlng) {
    // Clearing first leaves a single circle and marker on the map at any time.
    aMap.clear();
    CircleOptions options = new CircleOptions();
    options.strokeWidth(1f);
    options.fillColor(Color.argb(100, 0, 0, 180));
    options.strokeColor(Color.argb(180, 3, 145, 255));
    options.center(latlng);
    // With no fix yet, the circle keeps the default radius from CircleOptions.
    if (currentAmap != null){
      options.radius(currentAmap.getAccuracy());
    }
    aMap.addCircle(options);
  }

  @Override
  public void onMapClick(LatLng latLng) {

    // A tap replaces the search centre, while currentAmap and the city limit it sets stay as they
    // were.
    mCurrentLocation = AMapUtil.convertToLatLonPoint(latLng);
    aMap.clear();
    addCircleToMap(latLng);
    addMarkersToMap(latLng);

    doSearchQuery("");//选定点，进行周围位置的搜索
  }
}
