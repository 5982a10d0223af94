package com.amap.api.services.core;

/**
 * Stand-in for AMap's PoiItem: one place found by a search, with its name (title), address
 * (snippet), city, district (ad name) and point. The places come from Places.
 */
public class PoiItem {

    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final String typeDes;
    private final LatLonPoint latLonPoint;

    PoiItem(String title, String snippet, String cityName, String adName, String typeDes,
            LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.typeDes = typeDes;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    String getTypeDes() {
        return typeDes;
    }

    @Override
    public String toString() {
        return title;
    }
}
