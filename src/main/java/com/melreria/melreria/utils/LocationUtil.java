/*
 * Wraps the AMap location client. startLocate builds and starts a client that keeps reporting
 * fixes. Each successful fix is turned into an address string plus coordinates and handed to the
 * callback registered with setLocationCallBack. That callback must be set before the first
 * successful fix, because onLocationChanged uses it without a null check. getMarkerOption is a
 * separate helper that builds a map marker for a given address and position.
 */
package com.melreria.melreria.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.melreria.melreria.R;

public class LocationUtil implements AMapLocationListener {
    private AMapLocationClient aMapLocationClient;
    private AMapLocationClientOption clientOption;
    private ILocationCallBack callBack;

    public void startLocate(Context context){
        // Only the latest client is kept; destroying the old one first stops it from delivering
        // fixes to this listener after the reference is overwritten.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        // The application context is used so the client holds no reference to a shorter-lived
        // context such as an Activity.
        aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
        aMapLocationClient.setLocationListener(this);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Address lookup is requested so the country, province, city, district and street fields
        // read below are filled in.
        clientOption.setNeedAddress(true);
        // Continuous mode: with setOnceLocation(false) and setInterval(2000), a fix is requested
        // about every 2 seconds until the client is destroyed.
        clientOption.setOnceLocation(false);
        clientOption.setWifiActiveScan(true);
        clientOption.setMockEnable(false);
        clientOption.setInterval(2000);
        aMapLocationClient.setLocationOption(clientOption);
        aMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.info("hui","onLocationChanged--->开始");
        if (aMapLocation != null) {
            // Error code 0 is AMap's success code; any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.info("hui","onLocationChanged--->"+aMapLocation.getAddress());


                 String country = aMapLocation.getCountry();		//国家信息
                 String province = aMapLocation.getProvince();		//省信息
                String city = aMapLocation.getCity();			//城市信息
                 String district = aMapLocation.getDistrict();		//城区信息
                 String street = aMapLocation.getStreet();			//街道信息
                 double latitude = aMapLocation.getLatitude();
                 double longitude = aMapLocation.getLongitude();

                // The address parts are joined with no separator into one string. The raw
                // AMapLocation is passed along for any fields not extracted here.
                callBack.callBack(country+province+city+district+street,latitude,longitude,aMapLocation);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Builds a marker with the launcher icon, titled with the address, and with a snippet that
     * shows the latitude and longitude.
     */
    public MarkerOptions getMarkerOption(String address,double lat,double lon){
         MarkerOptions markerOptions = new MarkerOptions();
         markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));
         markerOptions.position(new LatLng(lat,lon));
         markerOptions.title(address);
         markerOptions.snippet("纬度:"+lat+"   经度:"+lon);
         markerOptions.period(100);
        return markerOptions;
    }

    public interface ILocationCallBack{
        void callBack(String address , double lat,double lon,AMapLocation aMapLocation);
    }
    public void setLocationCallBack(ILocationCallBack iLocationCallBack){
        this.callBack = iLocationCallBack;
    }
}
