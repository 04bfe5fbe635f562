/*
 * Registers a receiver for the map SDK's key-check-failure and network-error broadcasts and turns
 * each one into a short toast. Callers only use the static register. onReceive runs for every
 * matching broadcast and ignores any other action.
 */
package com.lannedex.carlife.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;

/**
 * Shows a tip when the map SDK reports a key or network error.
 */
public class BaiduSDKReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        filter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        // Each call registers a new instance, so registering twice shows each toast twice.
        BaiduSDKReceiver receiver = new BaiduSDKReceiver();
        // The not-exported flag, whose constant exists from API 33, keeps broadcasts from other
        // apps out; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR.equals(action)) {
            Toast.makeText(context, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置", Toast.LENGTH_SHORT).show();
        } else if (SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR.equals(action)) {
            Toast.makeText(context, "网络出错", Toast.LENGTH_SHORT).show();
        }
    }
}
