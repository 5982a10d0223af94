package com.melreria.melreria.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Map helpers: conversions between the map's and the search's points, distances, the search box's
 * text and a static map picture of a place.
 */
public class AMapUtil {

    public static boolean IsEmptyOrNullString(String s) {
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim()) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * The search box's text without surrounding blanks; "" when it is empty.
     */
    public static String checkEditText(AutoCompleteTextView editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * The distance in metres between two points given as latitude, longitude.
     */
    public static float getTwoPointDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        return AMapUtils.calculateLineDistance(new LatLng(latitude1, longitude1), new LatLng(latitude2, longitude2));
    }

    /**
     * A static map picture centred on the place, with a marker on it.
     */
    public static Uri getMapUrl(double latitude, double longitude) {
        String location = longitude + "," + latitude;
        return Uri.parse("https://restapi.amap.com/v3/staticmap?location=" + location
                + "&zoom=16&size=408*240&markers=mid,,A:" + location);
    }
}
