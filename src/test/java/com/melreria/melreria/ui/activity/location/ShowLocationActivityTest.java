/*
 * Checks that an activity's place is shown on a map. The test signs in, opens the activity's
 * detail page for id 3 and taps its location row. It then starts the map screen from the intent
 * that the tap produced and checks the map state. The camera should centre on the place at zoom
 * 14, with one titled marker on that spot, and the close button should finish the screen.
 */
package com.melreria.melreria.ui.activity.location;

import android.Manifest;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShowLocationActivityTest extends ServerTestBase {

    /** An activity's place, opened from its detail page, is shown on the map with a marker. */
    @Test
    public void showsActivityPlace() {
        signIn("13800000001");
        // Location and storage permissions are granted before any screen is built, so a permission
        // request on the map screen does not stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class)
                .putExtra(ActiveDetailActivity.EXTRA_FRIEND_ID, 3);
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, detailIntent)
                .setup().visible().get();
        settle();
        click(detail, R.id.ll_active_location);
        // Robolectric records started activities instead of launching them, so the map screen is
        // built by hand from this captured intent.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), intent.getComponent().getClassName());

        ShowLocationActivity screen = Robolectric.buildActivity(ShowLocationActivity.class, intent).setup().visible().get();
        AMap map = ((MapView) screen.findViewById(R.id.map_location)).getMap();
        LatLng place = new LatLng(39.934, 116.454);
        assertEquals(place, map.getCameraPosition().target);
        // A delta of 0 requires the zoom to be exactly 14.
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        List<Marker> markers = map.getMapScreenMarkers();
        // Exactly one marker is expected: the place marker and nothing else.
        assertEquals(1, markers.size());
        assertEquals("活动位置", markers.get(0).getTitle());
        assertEquals(place, markers.get(0).getPosition());

        click(screen, R.id.tv_activity_close);
        assertEquals(true, screen.isFinishing());
    }
}
