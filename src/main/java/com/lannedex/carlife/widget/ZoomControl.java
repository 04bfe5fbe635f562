/*
 * Builds a vertical pair of buttons in the constructor, each applying a prepared zoom-in or
 * zoom-out update to the map that is set later. setMapView must come before any click, since the
 * click handlers and refreshButtons read baiduMap. After each click the enabled states are
 * recomputed from the new zoom.
 */
package com.lannedex.carlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * "+" and "-" buttons that zoom a BaiduMap; a button is disabled at the map's max or min zoom.
 */
public class ZoomControl extends LinearLayout {
    private Button zoomInButton;
    private Button zoomOutButton;
    private BaiduMap baiduMap;

    public ZoomControl(Context context) {
        this(context, null);
    }

    public ZoomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of addView puts "+" above "-".
        zoomInButton = addButton(context, "+", MapStatusUpdateFactory.zoomIn());
        zoomOutButton = addButton(context, "-", MapStatusUpdateFactory.zoomOut());
    }

    private Button addButton(Context context, String text, final MapStatusUpdate update) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.setMapStatus(update);
                refreshButtons();
            }
        });
        addView(button);
        return button;
    }

    public void setMapView(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        // Sets the buttons' states for the map's current zoom right away.
        refreshButtons();
    }

    private void refreshButtons() {
        float zoom = baiduMap.getMapStatus().zoom;
        // Example: at the map's maximum level, zoom < max is false, so "+" is disabled; one step
        // down enables it again.
        zoomInButton.setEnabled(zoom < baiduMap.getMaxZoomLevel());
        zoomOutButton.setEnabled(zoom > baiduMap.getMinZoomLevel());
    }
}
