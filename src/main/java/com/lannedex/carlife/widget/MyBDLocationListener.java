/*
 * Base class for location listeners: the shared session stores each location before the subclass
 * hook runs, so code in _onReceiveLocation that reads SessionManager already sees this location.
 */
package com.lannedex.carlife.widget;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lannedex.carlife.marker.SessionManager;

/**
 * Stores every fix in SessionManager, then hands it to _onReceiveLocation.
 */
public abstract class MyBDLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        SessionManager.getInstance().setLocation(location);
        _onReceiveLocation(location);
    }

    public abstract void _onReceiveLocation(BDLocation location);
}
