/*
 * Drives the place picker from start to end: a faked GPS fix, a map tap, a name search, then the
 * chosen place returned to the publish screen. The test captures the for-result intent fired by
 * the publish screen's address row and builds the picker from it. After each step it reads the
 * visible place names from the one rv_poi_list through names(). Finally it hands the picker's
 * result intent back to the publish activity with receiveResult.
 */
package com.melreria.melreria.ui.activity.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectLocationActivityTest extends ServerTestBase {

    /**
     * Returns the tv_name text of each row, top down.
     */
    private static List<String> names(RecyclerView list) {
        // RecyclerView only creates row views during layout. Without this exact 480 by 4000
        // measure and layout, getChildCount could be 0 and the list would read as empty. The tall
        // height lets every row be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * From the publish screen's activity place, the picker lists the places near my fix, then near a point
     * tapped on the map, then those found by name; the one chosen goes back to the publish screen.
     */
    @Test
    public void picksPlaceOnMapOrByName() {
        signIn("13800000001");
        // Granted before any screen is built, so permission checks made during setup already see
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9138);
        fix.setLongitude(116.4035);
        fix.setAccuracy(30);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager now returns this fix from getLastKnownLocation for
        // GPS_PROVIDER instead of null.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        PublishManageActivity publish = Robolectric.buildActivity(PublishManageActivity.class).setup().visible().get();
        settle();
        click(publish, R.id.ll_dynamic_address);
        // Keeps the intent together with its request code, so receiveResult at the end can answer
        // this exact request.
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), started.intent.getComponent().getClassName());

        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, started.intent)
                .setup().visible().get();
        settle();
        RecyclerView list = picker.findViewById(R.id.rv_poi_list);
        assertEquals(Arrays.asList("南池子咖啡馆", "王府井小剧场", "东四书店", "前门胡同茶社", "柳荫街咖啡馆"), names(list));

        // a tap on the map, centred on Wudaokou, searches around that point
        MapView view = picker.findViewById(R.id.map_location);
        AMap map = view.getMap();
        // The camera is moved first so the view's centre, where the tap lands, is that map point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9926, 116.3382), 14));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A down and an up at the same spot 50 ms apart make a tap rather than a drag. The
        // arguments are downTime, eventTime, action, x, y and metaState.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(Arrays.asList("五道口攀岩馆"), names(list));

        // A name search replaces the map results: two places match "书".
        type(picker, R.id.tv_search_key, "书");
        click(picker, R.id.tv_search);
        assertEquals(Arrays.asList("东四书店", "静安书局"), names(list));
        // Selects the first match, 东四书店. Then tv_sure finishes the picker with RESULT_OK and the
        // address and latitude extras.
        list.getChildAt(0).performClick();
        click(picker, R.id.tv_sure);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("北京市 东城区 东四书店", result.getStringExtra("address"));
        // A delta of 0 means the latitude must come back exactly as 39.931.
        assertEquals(39.931, result.getDoubleExtra("latitude", 0), 0);

        // Delivers the result to the publish screen's onActivityResult, which writes the returned
        // address into tv_dynamic_address.
        shadowOf(publish).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("北京市 东城区 东四书店", ((TextView) publish.findViewById(R.id.tv_dynamic_address)).getText().toString());
    }
}
