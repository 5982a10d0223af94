/*
 * Shows a map that, once location permissions are granted, centres on the device's position and
 * loads nearby items from a web service into a clustered marker overlay. The grant result runs
 * init(), then a location fix goes to showMyLocation, which draws a marker and circle and calls
 * requestData. requestData turns the response into RegionItem entries on a single-thread executor
 * and hands them to a new ClusterOverlay, whose render and click callbacks come back to this
 * fragment. A tapped cluster opens a list screen for several items or a detail screen for one.
 * Buttons recentre the camera, reload the data or open other screens, and each resume refreshes
 * the unread-message badge.
 */
package com.melreria.melreria.ui.fragment.active;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.entity.KuangshiCount;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.activeNearBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.map.ClusterClickListener;
import com.melreria.melreria.map.ClusterItem;
import com.melreria.melreria.map.ClusterOverlay;
import com.melreria.melreria.map.ClusterRender;
import com.melreria.melreria.map.RegionItem;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.active.ActiveDynamicActivity;
import com.melreria.melreria.ui.activity.active.ActiveJoinActivity;
import com.melreria.melreria.ui.activity.active.ActiveUserListActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicSingleDetailActivity;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;
import com.melreria.melreria.ui.activity.web.X5WebViewActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.PushMessagesActivity;
import com.melreria.melreria.utils.AmapConfigFileUtils;
import com.melreria.melreria.utils.BadgeUtils;
import com.melreria.melreria.utils.GDLocationUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import q.rorbin.badgeview.Badge;

/**
 * One instance is registered as the map's click and camera listener and as the cluster overlay's
 * renderer and click handler, so all of those callbacks arrive here.
 */
public class ActiveFragment4Amap extends BaseHomeFragment implements AMap.OnMapLoadedListener,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener, ClusterRender, ClusterClickListener {

    /**
     * The binding class sets this view, and the MapView also needs the fragment's onCreate,
     * onResume, onPause and onDestroy forwarded to it.
     */
    @BindView(R.id.map_location)
    MapView map_location;
    @BindView(R.id.tv_im_friend)
    TextView tv_im_friend;
    @BindView(R.id.iv_user_message)
    TextView iv_user_message;
    @BindView(R.id.iv_enter_gift)
    ImageView iv_enter_gift;

    /**
     * Stays null until init() runs after permission is granted; the recentre and refresh buttons
     * return early while it is null.
     */
    private AMap aMap;
    /**
     * A single worker thread turns responses into marker lists one at a time, in the order they
     * arrive; onDestroy shuts it down, and results that arrive after that are dropped.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Holds the payload of the last successful response; the gift button reads its URL from here.
     */
    private activeNearBean.DataBean bodyData;
    /**
     * The same list is reused for every response: it is cleared and refilled, then passed to a new
     * overlay.
     */
    private final List<ClusterItem> mRegionItemList = new ArrayList<>();
    private ClusterOverlay mClusterOverlay;
    /**
     * Measured in dp and converted with dp2px before reaching the overlay, so 100 dp at density
     * 3.0 becomes 300 px.
     */
    private int clusterRadius = 100;
    /**
     * When true, a granted permission only runs init() and skips the location lookup.
     */
    private boolean sIsShowMyLocation = false;
    private Badge mNoteBadge;
    private Badge mChatBadge;

    /**
     * Starts the gift icon's frame animation; the drawable resource must be an AnimationDrawable,
     * or the cast fails.
     */
    public void initView() {
        iv_enter_gift.setImageResource(R.drawable.gif_gift_loading);
        AnimationDrawable drawable = (AnimationDrawable) iv_enter_gift.getDrawable();
        drawable.start();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before its map is used, which is
        // why the permission request comes after it.
        map_location.onCreate(savedInstanceState);
        getLocationPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_amap;
    }

    @Override
    public void onResume() {
        super.onResume();
        map_location.onResume();
        // Runs on every resume, so the message badge follows the server count each time the screen
        // returns.
        getUnreadMessages();
    }

    @Override
    public void onPause() {
        // The map is paused before the superclass call, which reverses the order used in onResume.
        map_location.onPause();
        super.onPause();
    }

    private void getLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // The Boolean passed to onNext is the combined result for all three permissions; on false
        // only an error toast is shown and the map is never set up.
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Boolean aBoolean) {
                        if (aBoolean) {
                            // Runs before the location request so that aMap is set by the time
                            // showMyLocation uses it.
                            init();
                            if (sIsShowMyLocation) {
                                return;
                            }
                            sIsShowMyLocation = false;
                            // Seeds the shared model from the last saved fix, or from fixed
                            // fallback coordinates, so other code has a position before the new
                            // fix arrives.
                            UserDataModel.getInstance().latitude = SharedPreferenceUtil.getDouble("user_latitude", 39.914687);
                            UserDataModel.getInstance().longitude = SharedPreferenceUtil.getDouble("user_longitude", 116.403039);
                            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                                @Override
                                public void result(AMapLocation location) {
                                    // 获取到定位信息
                                    UserDataModel.getInstance().latitude = location.getLatitude();
                                    UserDataModel.getInstance().longitude = location.getLongitude();

                                    // Saves the fix so that the next launch seeds the model from
                                    // it.
                                    SharedPreferenceUtil.saveDouble("user_latitude", location.getLatitude());
                                    SharedPreferenceUtil.saveDouble("user_longitude", location.getLongitude());
                                    SharedPreferenceUtil.saveString("user_address", location.getAddress());

                                    double latitude = UserDataModel.getInstance().latitude;
                                    double longitude = UserDataModel.getInstance().longitude;
                                    showMyLocation(latitude, longitude);
                                }
                            });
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

    private void showMyLocation(double latitude, double longitude) {
        // A position of exactly (0, 0) is treated as no fix and replaced by the same fallback used
        // for the preference defaults.
        if (latitude == 0 && longitude == 0) {
            latitude = 39.914687;
            longitude = 116.403039;
        }

        final LatLng mMyLocation = new LatLng(latitude, longitude);

        // Animates to zoom level 14 on the given point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMyLocation, 14));

        // The built-in location layer stays off because this method draws its own marker and
        // circle.
        aMap.setMyLocationEnabled(false);

        // The marker is draggable, but its new position is never read back; data is requested for
        // the original coordinates.
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .title("我的位置")
                .visible(true)
                .position(mMyLocation)
                .draggable(true);
        aMap.addMarker(markerOptions);

        //设置可视化范围半径
        CircleOptions circleOptions = new CircleOptions()
                .center(mMyLocation)
                .radius(500)
                .fillColor(Color.argb(80, 131, 150, 184))
                .strokeColor(Color.argb(80, 207, 207, 207))
                .strokeWidth(6);
        // The circle's radius is 500 metres around the same centre as the marker.
        aMap.addCircle(circleOptions);

        // Loading nearby data depends on the map being centred first, so this is the last step.
        requestData(latitude, longitude);
    }


    /**
     * Sends the coordinates as strings, with at most 100 results, under the request tag "near";
     * the success callback hands the work to the executor.
     */
    private void requestData(double latitude, double longitude) {

        HashMap<String, String> params = new HashMap<>();
        // String concatenation gives Java's default double text, for example 116.403039.
        params.put("Longitude", "" + longitude);
        params.put("Latitude", "" + latitude);
        params.put("Limit", "100");

        OkUtil.getRequets("https://api.service.example/v2/activity/near", "near", params, new JsonCallback<activeNearBean>() {
            @Override
            public void onSuccess(final Response<activeNearBean> response) {

                // Calling execute after shutdown would throw RejectedExecutionException, so late
                // responses are dropped here.
                if (mExecutorService.isShutdown()) {
                    return;
                }
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }

                        activeNearBean body = response.body();
                        if (body == null) {
                            return;
                        }

                        // A code of 0 means success; any other code shows the server's message,
                        // posted to the main looper because this runs on the worker thread.
                        if (body.getCode() == 0) {
                            bodyData = body.getData();
                            if (bodyData == null) {
                                return;
                            }

                            // Clearing first makes a reload replace the markers instead of adding
                            // to them.
                            mRegionItemList.clear();

                            // Activity entries are marked not private, with user id 0 and type 1,
                            // so tapping one opens the activity detail screen.
                            for (activeNearBean.DataBean.ActivityListBean activityListBean : bodyData.getActivity_list()) {
                                double latitude = activityListBean.getLatitude();
                                double longitude = activityListBean.getLongitude();
                                LatLng latLng = new LatLng(latitude, longitude, false);
                                RegionItem regionItem = new RegionItem(latLng, activityListBean.getTittle(), activityListBean.getAvatar(), false,
                                        activityListBean.getId(), 0, 1);
                                mRegionItemList.add(regionItem);
                            }

                            // User entries are marked private and carry the friend-circle id, the
                            // user id and the server's type, which later picks the join screen
                            // (type 1) or the dynamic screen.
                            for (activeNearBean.DataBean.UserActivityListBean userActivityListBean : bodyData.getUser_activity_list()) {
                                double latitude = userActivityListBean.getLatitude();
                                double longitude = userActivityListBean.getLongitude();
                                int cricleType = userActivityListBean.getType();
                                LatLng latLng = new LatLng(latitude, longitude, false);
                                RegionItem regionItem = new RegionItem(latLng, userActivityListBean.getNick_name(), userActivityListBean.getAvatar(), true,
                                        userActivityListBean.getFriend_circle_id(), userActivityListBean.getUser_id(), cricleType);
                                mRegionItemList.add(regionItem);
                            }

                            // The old overlay is destroyed so its markers do not stay on the map
                            // next to the new ones.
                            if (mClusterOverlay != null) {
                                mClusterOverlay.onDestroy();
                            }

                            // The radius is converted to pixels here, for example 100 dp at
                            // density 2.0 becomes 200 px.
                            mClusterOverlay = new ClusterOverlay(aMap, mRegionItemList,
                                    dp2px(mContext, clusterRadius),
                                    mContext);
                            // The renderer and click listener are set on each new overlay, because
                            // a replaced overlay loses them.
                            mClusterOverlay.setClusterRenderer(ActiveFragment4Amap.this);
                            mClusterOverlay.setOnClusterClickListener(ActiveFragment4Amap.this);

                        } else {
                            final String message = body.getMessage();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    RxToast.warning(message);
                                }
                            });
                        }
                    }
                });

            }

        });
    }

    /**
     * Runs its body only while aMap is null, so repeated grants do not re-register anything. It
     * hides the built-in location button and zoom controls, applies the custom style and registers
     * this fragment's map listeners.
     */
    public void init() {
        if (aMap == null) {
            aMap = map_location.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            //是否可触发定位并显示定位层
            aMap.setMyLocationEnabled(false);
            AmapConfigFileUtils.setStytleYS4AMap(mContext, aMap);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    /**
     * A positive count creates a new badge on the IM friend view; zero or less hides the last
     * badge, if one was made.
     */
    @Override
    public void onChatCountChange(int unReadCount) {
        if (unReadCount > 0) {
            mChatBadge = BadgeUtils.setCircleBadge(getActivity(), tv_im_friend, R.color.rgb_246_40_65, 10, 2, false);
        } else {
            if (mChatBadge != null)
                mChatBadge.hide(true);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Camera moves are only logged; nothing reloads when the user pans.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.e("tzy", "onCameraChange : " + cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("tzy", "onCameraChangeFinish : " + cameraPosition);
    }

    /**
     * Returns no custom drawable for any cluster size.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        return null;
    }

    /**
     * Ignores an empty or null cluster. Several items open the user list screen; a single item
     * opens a screen chosen by its private flag and type.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        if (clusterItems == null || clusterItems.isEmpty()) {
            return;
        }
        if (clusterItems.size() > 1) {

            // A Bundle can only hold an ArrayList of Parcelables, so a cluster given as any other
            // List type opens nothing.
            if (clusterItems instanceof ArrayList) {
                ArrayList<ClusterItem> active_user_list = (ArrayList<ClusterItem>) clusterItems;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("active_user_list", active_user_list);
                RxActivityTool.skipActivity(mContext, ActiveUserListActivity.class, bundle);
            }

        } else {
            // A private item of type 1 opens the join screen, and any other type opens the dynamic
            // detail; both pass the id as extra_dynamic_id.
            ClusterItem clusterItem = clusterItems.get(0);
            if (clusterItem.sPrivateActive()) {
                if (clusterItem.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_dynamic_id", clusterItem.getActiveId());
                    RxActivityTool.skipActivity(mContext, ActiveJoinActivity.class, bundle);
                } else {//动态
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_dynamic_id", clusterItem.getActiveId());
                    RxActivityTool.skipActivity(mContext, DynamicSingleDetailActivity.class, bundle);
                }
                return;
            }
            Bundle bundle = new Bundle();
            // A non-private item opens the activity detail, with its int id boxed and stored as a
            // Serializable under extra_active_id.
            bundle.putSerializable("extra_active_id", clusterItem.getActiveId());
            RxActivityTool.skipActivity(mContext, ActiveDetailActivity.class, bundle);
        }
    }

    //将dp转为px
    public int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, for example 33 dp at density
        // 1.5 gives 49.5 + 0.5 = 50.
        return (int) (dp * scale + 0.5f);
    }

    @OnClick(R.id.iv_enter_gift)
    protected void iv_enter_gift() {

        // The gift page URL comes from the last successful nearby response; before any has loaded,
        // only an error toast is shown.
        if (bodyData != null) {
            Bundle bundle = new Bundle();
            bundle.putString("webViewTitle", "礼物包");
            bundle.putString("webViewURL", bodyData.getGift_url());
            RxActivityTool.skipActivity(mContext, X5WebViewActivity.class, bundle);
        } else {
            RxToast.showToast("数据异常");
        }
    }

    //IM好友
    @OnClick(R.id.tv_im_friend)
    protected void tv_im_friend() {
        RxActivityTool.skipActivity(mContext, IMChatActivity.class);
    }

    //活动
    @OnClick(R.id.tv_enter_active)
    protected void tv_enter_active() {
        RxActivityTool.skipActivity(mContext, ActiveDynamicActivity.class);
    }

    //发布
    @OnClick(R.id.iv_publish_dynamic)
    protected void iv_publish_dynamic() {
        RxActivityTool.skipActivity(mContext, PublishManageActivity.class);
    }

    //回归自己
    @OnClick(R.id.tv_return_myself)
    protected void tv_return_myself() {
        // The same (0, 0) fallback as in showMyLocation applies, and changeLatLng moves the centre
        // while keeping the current zoom.
        double latitude = UserDataModel.getInstance().latitude;
        double longitude = UserDataModel.getInstance().longitude;
        if (latitude == 0 && longitude == 0) {
            latitude = 39.914687;
            longitude = 116.403039;
        }
        if (aMap == null) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    //刷新数据
    @OnClick(R.id.tv_refresh_data)
    protected void tv_refresh_data() {
        // Reloading needs the map set, because the response handler builds its overlay on aMap.
        if (aMap == null) {
            return;
        }
        double latitude = UserDataModel.getInstance().latitude;
        double longitude = UserDataModel.getInstance().longitude;
        if (latitude == 0 && longitude == 0) {
            latitude = 39.914687;
            longitude = 116.403039;
        }
        // Data is requested for the model's current position, and then the camera jumps back to
        // it.
        requestData(latitude, longitude);
        tv_return_myself();
    }


    //消息提醒(我的信息)
    @OnClick(R.id.iv_user_message)
    protected void iv_user_message() {
        RxActivityTool.skipActivity(mContext, PushMessagesActivity.class);
    }

    private void getUnreadMessages() {
        // Sends no parameters; a success code of 0 with a positive count shows the message badge,
        // and a count of zero or less hides the last one.
        OkUtil.getRequets("https://api.service.example/v2/user/pushCount", "unreadCount", null, new JsonCallback<ResponseBean<KuangshiCount>>() {
            @Override
            public void onSuccess(Response<ResponseBean<KuangshiCount>> response) {
                ResponseBean body = response.body();
                if (body.code == 0) {
                    KuangshiCount data = (KuangshiCount) body.data;
                    if (data.count > 0) {
                        mNoteBadge = BadgeUtils.setCircleBadge(getActivity(), iv_user_message, R.color.rgb_246_40_65, 5, 10, false);
                    } else {
                        if (mNoteBadge != null)
                            mNoteBadge.hide(true);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the overlay's markers and stops the worker thread, so responses that arrive
        // later are dropped.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        mExecutorService.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed along with the view hierarchy, not with the fragment, because
        // the fragment can outlive its view.
        map_location.onDestroy();
        super.onDestroyView();
    }

}
