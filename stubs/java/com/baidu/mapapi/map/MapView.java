// Stand-in for the Baidu map SDK's MapView: a flat placeholder with dots for markers and lines for polylines.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void setLogoPosition(LogoPosition position) {
    }

    /**
     * Ignored, so no zoom buttons appear; the Baidu MapView shows or hides them by this flag.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    void showInfoWindow(InfoWindow window) {
        removeAllViews();
        if (window != null) {
            // The window sits centred along the top edge whatever its position and offset, whereas
            // the Baidu SDK anchors it above its map coordinate.
            addView(window.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
    }

    /** Screen point of a coordinate: 256 * 2^zoom pixels for 360 degrees, the status target at the centre. */
    PointF project(LatLng p) {
        MapStatus s = map.getMapStatus();
        double scale = 256 * Math.pow(2, s.zoom) / 360;
        return new PointF((float) (getWidth() / 2 + (p.longitude - s.target.longitude) * scale),
                (float) (getHeight() / 2 - (p.latitude - s.target.latitude) * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3E5B3A : 0xFFECE8E0);
        float density = getResources().getDisplayMetrics().density;
        List<Overlay> overlays;
        synchronized (map.getOverlays()) {
            overlays = new ArrayList<>(map.getOverlays());
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                PointF prev = null;
                for (LatLng p : line.getPoints()) {
                    PointF q = project(p);
                    if (prev != null) {
                        canvas.drawLine(prev.x, prev.y, q.x, q.y, paint);
                    }
                    prev = q;
                }
            } else if (overlay instanceof Marker) {
                PointF q = project(((Marker) overlay).getPosition());
                paint.setColor(0xFFE53935);
                canvas.drawCircle(q.x, q.y, 5 * density, paint);
            }
        }
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            PointF q = project(new LatLng(me.latitude, me.longitude));
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(q.x, q.y, 6 * density, paint);
        }
    }

    /** A tap within 24dp of a marker hands the nearest one to the marker click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            float best = 24 * getResources().getDisplayMetrics().density;
            Marker hit = null;
            synchronized (map.getOverlays()) {
                for (Overlay overlay : map.getOverlays()) {
                    if (overlay instanceof Marker) {
                        PointF q = project(((Marker) overlay).getPosition());
                        float d = (float) Math.hypot(q.x - event.getX(), q.y - event.getY());
                        if (d <= best) {
                            best = d;
                            hit = (Marker) overlay;
                        }
                    }
                }
            }
            if (hit != null) {
                map.markerClickListener.onMarkerClick(hit);
            }
        }
        // Consumes every touch but never pans or zooms, unlike the Baidu MapView, which moves the
        // map on drag and pinch.
        return true;
    }
}
