/*
 * Each to…Map method builds a URI for one map app and wraps it in an ACTION_VIEW intent limited to
 * that app's package. It then starts the intent through startMap, which adds
 * FLAG_ACTIVITY_NEW_TASK when the caller's context is not an Activity. isInstallByRead reports
 * whether a package is installed. Callers should check it first, because startActivity throws
 * ActivityNotFoundException when the target package is absent or cannot handle the URI.
 */
package com.calnezo.management.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

/**
 * 调起第三方地图应用（高德、百度、腾讯）导航
 */
public class AMapUtil {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isInstallByRead(String packageName) {
        try {
            // Uses the context from AppUtils.getContext(). Flag 0 asks for no extra package
            // details, so any installed package returns normally, and only NameNotFoundException
            // maps to false.
            AppUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图：featureName 如 "OnRideNavi"（骑行导航），rideType 如 "elebike"
     */
    public static void toGaodeNaviMap(Context context, String sourceApplication, String featureName, String rideType,
                                      double lat, double lon, String dev) {
        // Doubles are printed with Java's default string form, for example lat 30.5 becomes
        // "30.5".
        String uri = "androidamap://openFeature?featureName=" + featureName
                + "&sourceApplication=" + sourceApplication
                + "&rideType=" + rideType
                + "&lat=" + lat
                + "&lon=" + lon
                + "&dev=" + dev;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage makes the intent resolve only to activities in com.autonavi.minimap.
        intent.setPackage("com.autonavi.minimap");
        startMap(context, intent);
    }

    /**
     * 百度地图：起点到终点的骑行路线（坐标为高德使用的 gcj02）
     */
    public static void toBaiduNaviMap(Context context, String src, LatLng start, LatLng end) {
        // Example: start (30.5, 114.3) and end (30.6, 114.4) give
        // origin=30.5,114.3&destination=30.6,114.4, with coord_type fixed to gcj02 and mode to
        // riding.
        String uri = "baidumap://map/direction?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&coord_type=gcj02&mode=riding&src=" + src;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        startMap(context, intent);
    }

    /**
     * 腾讯地图路线规划：type 如 "bike"，fromcoord 为 "CurrentLocation" 时从当前位置出发
     */
    public static void toTencentRouteMap(Context context, String type, String from, String coordType, String fromcoord,
                                         String to, LatLng tocoord, String policy, String referer) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=").append(type)
                .append("&from=").append(from)
                .append("&fromcoord=").append(fromcoord)
                .append("&to=").append(to)
                .append("&tocoord=").append(tocoord.latitude).append(",").append(tocoord.longitude)
                .append("&policy=").append(policy)
                .append("&referer=").append(referer);
        // coord_type is added only when coordType is non-null and non-empty; otherwise the URI has
        // no such parameter.
        if (coordType != null && coordType.length() != 0) {
            uri.append("&coord_type=").append(coordType);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage("com.tencent.map");
        startMap(context, intent);
    }

    private static void startMap(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
