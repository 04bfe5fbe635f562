/*
 * Static helpers over a map and the app's shared location service; no state is kept between calls.
 * A one-shot request warms the location source, createMarker turns a car record into a marker
 * wrapped with its car id, licence and status, and drawMarkers and moveCamera frame the camera.
 * The two open methods build a map-app URI and launch it only when an installed activity can
 * handle it.
 */
package com.lannedex.carlife.marker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.lannedex.carlife.R;
import com.lannedex.carlife.app.CLApplication;
import com.lannedex.carlife.bean.gbean.QueryCarBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.widget.LocationService;
import com.lannedex.carlife.widget.MyBDLocationListener;

import java.util.List;

/**
 * Map helpers: the first location fix, the camera, car markers, my location, reverse geocoding and
 * the hand-off to the map app.
 */
public class MapHelper {

    /**
     * Starts one fix so SessionManager holds a location before Monitor opens; the listener then
     * stops the service and removes itself.
     */
    public static void init() {
        // The listener captures this same instance so it can stop it and unregister itself from
        // inside the callback, which limits it to the first fix.
        final LocationService service = CLApplication.getInstance().getLocationService();
        service.registerListener(new MyBDLocationListener() {
            @Override
            public void _onReceiveLocation(BDLocation location) {
                service.stop();
                service.unregisterListener(this);
            }
        });
        service.start();
    }

    public static void moveCamera(BaiduMap baiduMap, LatLng latLng, float zoom) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * A marker at the car's current equipment position; without equipment or a parsable position
     * the bean's marker is null.
     */
    public static MarkerBean createMarker(BaiduMap baiduMap, QueryCarBean.DataBean dataBean) {
        Marker marker = null;
        QueryCarBean.DataBean.CurrentEqptBean eqpt = dataBean.getCurrentEqpt();
        if (eqpt != null) {
            try {
                // Coordinates arrive as strings; an empty or non-numeric one throws
                // NumberFormatException, caught below, so the car still gets a bean but without a
                // marker.
                LatLng position = new LatLng(Double.parseDouble(eqpt.getLatitude()), Double.parseDouble(eqpt.getLongitude()));
                marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(position)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)));
            } catch (NumberFormatException e) {
                // no usable position: no marker
            }
        }
        // A bean is built for every car, with or without a marker, so callers still get its id,
        // licence and status.
        MarkerBean bean = new MarkerBean(marker, dataBean.getCarId());
        bean.setLicenseNum(dataBean.getLicenseNum());
        bean.setZhuangtai(eqpt == null ? null : eqpt.getCurrentStatus());
        return bean;
    }

    /**
     * Fits the map to the points; a single point is shown at zoom 17.
     */
    public static void drawMarkers(BaiduMap baiduMap, List<LatLng> points) {
        if (points.isEmpty()) {
            return;
        }
        // Bounds around a single point have no extent, so one point uses a fixed zoom instead.
        if (points.size() == 1) {
            moveCamera(baiduMap, points.get(0), 17.0F);
            return;
        }
        // For two or more points the box grows to hold each one, e.g. (30.1, 120.1) and (30.2,
        // 120.3) give south-west (30.1, 120.1) and north-east (30.2, 120.3); the map picks the
        // zoom that fits it.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    public static void showMyLocation(BaiduMap baiduMap, BDLocation location) {
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build());
    }

    public static void reverseGeocode(LatLng latLng, OnGetGeoCoderResultListener listener) {
        // A new geocoder per call; the address comes back later through the listener, not as a
        // return value.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public static void openRoute(Context context, LatLng start, LatLng end) {
        // Coordinates are joined as decimal text, e.g. 30.5 and 114.3 give origin=30.5,114.3.
        openMapApp(context, "baidumap://map/direction?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude + "&mode=driving");
    }

    public static void openPoiDetail(Context context, String uid) {
        // The uid is URI-encoded because it goes into a query string.
        openMapApp(context, "baidumap://map/place/detail?uid=" + Uri.encode(uid));
    }

    private static void openMapApp(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity is null when no installed app handles the URI; startActivity would then
        // throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "请先安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
