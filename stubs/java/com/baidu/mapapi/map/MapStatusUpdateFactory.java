// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: the camera moves the app asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(target, current.zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(target, zoom);
            }
        };
    }

    /** Centre of the bounds, at the zoom that fits them into 80% of the view (256px when not laid out yet). */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                double w = (width > 0 ? width : 256) * 0.8;
                double h = (height > 0 ? height : 256) * 0.8;
                // Degrees are scaled linearly here, not through the Mercator projection the Baidu
                // map uses, so the fitted zoom drifts from the SDK's when the bounds span much
                // latitude.
                double pxPerDegree = Math.min(w / (bounds.northeast.longitude - bounds.southwest.longitude),
                        h / (bounds.northeast.latitude - bounds.southwest.latitude));
                return new MapStatus(bounds.getCenter(), (float) (Math.log(pxPerDegree * 360 / 256) / Math.log(2)));
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(current.target, zoom);
            }
        };
    }

    private static MapStatusUpdate zoomBy(final float delta) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(current.target, current.zoom + delta);
            }
        };
    }
}
