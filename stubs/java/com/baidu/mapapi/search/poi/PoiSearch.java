// Stand-in for the Baidu search SDK's PoiSearch: nearby search handed on to android.location.Geocoder off the main thread.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private volatile OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Asks the Geocoder for up to 10 places named by the keyword in a box of radius metres around the location. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult();
                final LatLng c = option.location;
                // Baidu's nearby search covers a circle of the radius, but this asks for a box of
                // plus or minus radius metres. For radius 1000, dLat = 1000 / 111320 ≈ 0.00898°,
                // and at latitude 60°, where cos is 0.5, dLng ≈ 0.01797°.
                double dLat = option.radius / 111320.0;
                double dLng = option.radius / (111320.0 * Math.cos(Math.toRadians(c.latitude)));
                try {
                    List<Address> list = new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.keyword, 10,
                            c.latitude - dLat, c.longitude - dLng, c.latitude + dLat, c.longitude + dLng);
                    if (list != null) {
                        for (Address a : list) {
                            PoiInfo poi = new PoiInfo();
                            poi.name = a.getFeatureName();
                            poi.address = a.getAddressLine(0);
                            poi.location = new LatLng(a.getLatitude(), a.getLongitude());
                            // The uid is built from the name and coordinates, not issued by
                            // Baidu's service, so two places with the same name and position share
                            // one uid.
                            poi.uid = poi.name + "@" + a.getLatitude() + "," + a.getLongitude();
                            result.pois.add(poi);
                        }
                    }
                } catch (IOException e) {
                    // no geocoder service: nothing found
                }
                if (option.sortType == PoiSortType.distance_from_near_to_far) {
                    Collections.sort(result.pois, new Comparator<PoiInfo>() {
                        @Override
                        public int compare(PoiInfo a, PoiInfo b) {
                            return Float.compare(distance(c, a.location), distance(c, b.location));
                        }
                    });
                }
                if (result.pois.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetPoiSearchResultListener l = listener;
                        if (l != null) {
                            l.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    private static float distance(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }

    public void destroy() {
        listener = null;
    }
}
