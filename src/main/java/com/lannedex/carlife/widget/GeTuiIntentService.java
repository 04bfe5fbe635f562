/*
 * Logs every intent the push client sends to this service, one line per extra. IntentService runs
 * onHandleIntent on a worker thread, one intent at a time.
 */
package com.lannedex.carlife.widget;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Receives what the push client delivers (client id, messages) and logs it.
 */
public class GeTuiIntentService extends IntentService {
    private static final String TAG = "GeTuiIntentService";

    public GeTuiIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent without extras logs nothing.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.i(TAG, intent.getAction() + " " + key + ": " + extras.get(key));
            }
        }
    }
}
