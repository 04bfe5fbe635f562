// Stand-in for the Baidu map SDK's Polyline: the points, colour and width from its PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;
    final int color;
    final int width;

    Polyline(PolylineOptions options) {
        points = options.points;
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
