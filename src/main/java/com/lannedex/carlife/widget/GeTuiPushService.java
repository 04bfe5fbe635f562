package com.lannedex.carlife.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push client's service, handed to PushManager.initialize; it does no work of its own.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
