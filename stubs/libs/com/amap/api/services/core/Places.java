package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the place data behind AMap's search services: a fixed list of invented places in
 * Beijing and Shanghai, and the matching that PoiSearch and Inputtips use (keyword by substring of
 * name, address or type, city, and distance from a centre).
 */
public final class Places {

    private static final double EARTH_RADIUS = 6371008.8;

    private static final List<PoiItem> ALL = Collections.unmodifiableList(Arrays.asList(
            place("南池子咖啡馆", "南池子大街15号", "北京市", "东城区", "餐饮服务;咖啡厅", 39.9138, 116.4035),
            place("王府井小剧场", "王府井大街200号", "北京市", "东城区", "体育休闲服务;影剧院", 39.9152, 116.4108),
            place("东四书店", "东四北大街88号", "北京市", "东城区", "购物服务;书店", 39.9310, 116.4172),
            place("前门胡同茶社", "大栅栏西街20号", "北京市", "西城区", "餐饮服务;茶艺馆", 39.8958, 116.3928),
            place("柳荫街咖啡馆", "柳荫街12号", "北京市", "西城区", "餐饮服务;咖啡厅", 39.9402, 116.3815),
            place("国贸桥东健身房", "建国路77号", "北京市", "朝阳区", "体育休闲服务;健身中心", 39.9086, 116.4665),
            place("望京小院餐厅", "望京街10号", "北京市", "朝阳区", "餐饮服务;中餐厅", 39.9962, 116.4705),
            place("五道口攀岩馆", "成府路28号", "北京市", "海淀区", "体育休闲服务;运动场馆", 39.9926, 116.3382),
            place("武康路咖啡馆", "武康路99号", "上海市", "徐汇区", "餐饮服务;咖啡厅", 31.2078, 121.4392),
            place("外滩观景餐厅", "中山东一路18号", "上海市", "黄浦区", "餐饮服务;外国餐厅", 31.2402, 121.4903),
            place("田子坊手作工坊", "泰康路210弄", "上海市", "黄浦区", "购物服务;特色商业街", 31.2081, 121.4682),
            place("静安书局", "南京西路1600号", "上海市", "静安区", "购物服务;书店", 31.2238, 121.4468),
            place("陆家嘴滨江步道", "滨江大道2000号", "上海市", "浦东新区", "风景名胜;公园广场", 31.2385, 121.5002)));

    private Places() {
    }

    private static PoiItem place(String name, String address, String city, String district, String type,
            double latitude, double longitude) {
        return new PoiItem(name, address, city, district, type, new LatLonPoint(latitude, longitude));
    }

    /**
     * The places, in list order or nearest first, that match every given condition: keyword (a
     * substring of the name, address or type; empty for any), type (a substring of the type;
     * empty for any), city (the place's city, with or without the trailing 市; empty for any) and
     * centre with radius in metres (null centre for anywhere).
     */
    public static List<PoiItem> find(String keyword, String type, String city, LatLonPoint center, int radius,
            boolean nearestFirst) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : ALL) {
            if (!isEmpty(keyword) && !contains(item.getTitle(), keyword) && !contains(item.getSnippet(), keyword)
                    && !contains(item.getTypeDes(), keyword)) {
                continue;
            }
            if (!isEmpty(type) && !contains(item.getTypeDes(), type)) {
                continue;
            }
            if (!isEmpty(city) && !cityName(item.getCityName()).equals(cityName(city))) {
                continue;
            }
            if (center != null && distance(center, item.getLatLonPoint()) > radius) {
                continue;
            }
            found.add(item);
        }
        if (center != null && nearestFirst) {
            final LatLonPoint from = center;
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(from, a.getLatLonPoint()), distance(from, b.getLatLonPoint()));
                }
            });
        }
        return found;
    }

    /**
     * The great-circle distance between the points in metres.
     */
    private static double distance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static String cityName(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
