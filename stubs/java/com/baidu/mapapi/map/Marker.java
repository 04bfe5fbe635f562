// Stand-in for the Baidu map SDK's Marker: position, rotation and extra info taken from its MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike setPosition, setRotate below does not refresh the map, while the Baidu Marker redraws
 * itself with a new rotation.
 */
public class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private volatile Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        rotate = options.rotate;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) {
            map.refresh();
        }
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
