/*
 * Applies the haversine form to coordinates converted to radians, and rounds the kilometres
 * half-up only at the end.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import java.math.BigDecimal;

/**
 * 两个经纬度之间的距离（公里，保留两位小数），按地球半径 6378.137 公里的球面距离计算
 */
public class MapDistance {
    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Each point is passed longitude first. Example: two points one degree of latitude apart give
     * 6378.137 × π / 180, about 111.32 km.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
