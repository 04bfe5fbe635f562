// Stand-in for the Baidu location SDK's LocationClient: hands on to Android's LocationManager (GPS and network providers).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Called on the main thread: registers for updates, then hands on the newest last known fix at once. */
    public void start() {
        started = true;
        try {
            for (String provider : providers()) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // No location permission yet: like the SDK, keep trying every scan span while started.
            handler.postDelayed(retry, Math.max(option.scanSpan, 1000));
            return;
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(retry);
        manager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        Location last = null;
        try {
            for (String provider : providers()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        // When no provider has a last fix, the listeners get no call here, whereas the Baidu SDK
        // reports a failed attempt to the listener with an error location type.
        if (started && last != null) {
            deliver(last);
        }
    }

    private List<String> providers() {
        List<String> all = manager.getAllProviders();
        List<String> use = new ArrayList<>();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            use.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            use.add(LocationManager.NETWORK_PROVIDER);
        }
        return use;
    }

    private void deliver(Location l) {
        BDLocation b = new BDLocation();
        b.setLatitude(l.getLatitude());
        b.setLongitude(l.getLongitude());
        b.setRadius(l.getAccuracy());
        b.setDirection(l.getBearing());
        b.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(l.getTime())));
        // Only the GPS and network types are ever set, and the address is never filled in, even
        // after setIsNeedAddress(true), unlike the Baidu SDK, which fills getAddrStr when an
        // address is asked for.
        b.setLocType(LocationManager.GPS_PROVIDER.equals(l.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(b);
        }
    }
}
