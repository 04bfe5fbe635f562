// Stand-in for the Baidu map SDK's BaiduMap: keeps overlays, status and listeners; its MapView draws a placeholder.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    private final UiSettings uiSettings = new UiSettings();
    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private InfoWindow infoWindow;
    volatile OnMarkerClickListener markerClickListener;
    volatile boolean myLocationEnabled;
    volatile MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMapType(int type) {
        mapType = type;
        view.postInvalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void clear() {
        overlays.clear();
        view.postInvalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    void refresh() {
        view.postInvalidate();
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.apply(status, view.getWidth(), view.getHeight());
        status = new MapStatus(next.target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom)));
        view.postInvalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Moves the camera at once, unlike the Baidu SDK, which animates to the new status.
        setMapStatus(update);
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 3;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.postInvalidate();
    }

    /**
     * Ignored here; the Baidu SDK uses the configuration to style the my-location marker.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        showInfoWindow(null);
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
