package com.melreria.melreria.ui.fragment.active;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.map.ClusterItem;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.active.ActiveJoinActivity;
import com.melreria.melreria.ui.activity.active.ActiveUserListActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActiveFragment4AmapTest extends ServerTestBase {
    /** 金融街, where 郑雪 wrote two posts. */
    private static final double LATITUDE = 39.9123;
    private static final double LONGITUDE = 116.366;

    private HomeActivity home;
    private MapView view;
    private AMap map;

    @Before
    public void grantLocationPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void openMapTab() {
        home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_map);
        view = home.findViewById(R.id.map_location);
        map = view.getMap();
        settleMarkers();
    }

    /** Waits until the nearby answer has become markers (the tab clusters on a worker thread). */
    private void settleMarkers() {
        for (int i = 0; i < 40; i++) {
            settle();
            pause();
        }
        settle();
    }

    /** The titles of the markers on screen but mine, which must be there. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) titles.add(marker.getTitle());
        assertTrue(titles.remove("我的位置"));
        return titles;
    }

    /** Centres the map on the point at zoom 14 and taps the marker there; returns the screen it opened. */
    private Intent tapAt(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));
        settle();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f - 10 * view.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The map centres on my fix with my marker and clusters what is near; a cluster opens the list of its
     * items, an activity post opens its join screen, an official activity its detail.
     */
    @Test
    public void showsNearbyAsClusteredMarkers() {
        locateAt(LATITUDE, LONGITUDE);
        openMapTab();
        assertEquals(new LatLng(LATITUDE, LONGITUDE), map.getCameraPosition().target);
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        // 郑雪's two posts in one cluster
        assertEquals(Collections.singletonList("2"), titles());

        Intent cluster = tapAt(LATITUDE, LONGITUDE);
        assertEquals(ActiveUserListActivity.class.getName(), cluster.getComponent().getClassName());
        List<ClusterItem> items = cluster.getExtras().getParcelableArrayList(ActiveUserListActivity.ACTIVE_USER_LIST);
        assertEquals(2, items.size());
        assertEquals("郑雪", items.get(0).getTitleOrNickName());

        Intent join = tapAt(40.0335, 116.2567);
        assertEquals(ActiveJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(3, join.getIntExtra(ActiveJoinActivity.EXTRA_DYNAMIC_ID, -1));

        Intent official = tapAt(39.934, 116.454);
        assertEquals(ActiveDetailActivity.class.getName(), official.getComponent().getClassName());
        assertEquals(3, official.getIntExtra(ActiveDetailActivity.EXTRA_FRIEND_ID, -1));
    }

    /** "return" recentres the map on me; "refresh" asks the server again and shows what is new there. */
    @Test
    public void recentresAndRefreshes() {
        locateAt(LATITUDE, LONGITUDE);
        openMapTab();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.0, 116.5), 14));
        click(home, R.id.tv_return_myself);
        assertEquals(new LatLng(LATITUDE, LONGITUDE), map.getCameraPosition().target);

        Store.Post post = new Store.Post();
        post.id = 99;
        post.user_id = 7;
        post.content = "金融街附近有人打羽毛球吗？";
        post.address = "北京·金融街";
        post.latitude = LATITUDE;
        post.longitude = LONGITUDE;
        post.created_at = System.currentTimeMillis() / 1000;
        server.store().posts.add(post);
        click(home, R.id.tv_refresh_data);
        settleMarkers();
        assertEquals(new LatLng(LATITUDE, LONGITUDE), map.getCameraPosition().target);
        assertEquals(Collections.singletonList("3"), titles());
    }

    /** My fix is kept in the prefs and UserDataModel for the nearby lists. */
    @Test
    public void keepsMyPosition() {
        locateAt(LATITUDE, LONGITUDE);
        openMapTab();
        assertEquals(LATITUDE, UserDataModel.getInstance().latitude, 0);
        assertEquals(LONGITUDE, UserDataModel.getInstance().longitude, 0);
        assertEquals(LATITUDE, SharedPreferenceUtil.getDouble("user_latitude", 0), 0);
        assertEquals(LONGITUDE, SharedPreferenceUtil.getDouble("user_longitude", 0), 0);
    }

    /** Without a fix the last saved one stands, or the code's fallback (Tian'anmen); refresh loads around it. */
    @Test
    public void fallsBackWithoutFix() {
        openMapTab();
        assertEquals(39.914687, UserDataModel.getInstance().latitude, 0);
        assertEquals(116.403039, UserDataModel.getInstance().longitude, 0);
        assertEquals(0, SharedPreferenceUtil.getDouble("user_latitude", 0), 0);
        click(home, R.id.tv_refresh_data);
        settleMarkers();
        assertEquals(new LatLng(39.914687, 116.403039), map.getCameraPosition().target);
    }

    /** Without the location permission the map is never set up; "return" and "refresh" then do nothing. */
    @Test
    public void ignoresReturnAndRefreshWithoutPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_map);
        click(home, R.id.tv_return_myself);
        click(home, R.id.tv_refresh_data);
        settle();
        assertTrue(home.findViewById(R.id.tv_refresh_data).isShown());
    }

    /** Waits a little in real time, for the worker thread that turns the nearby answer into markers. */
    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
