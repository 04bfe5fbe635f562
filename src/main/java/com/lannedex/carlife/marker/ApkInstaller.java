package com.lannedex.carlife.marker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.ui.main.activity.LoginActivity;
import com.lannedex.carlife.ui.main.service.UpdateService;

/**
 * App update prompt, the session-expiry jump to login, and a plain confirm dialog.
 */
public class ApkInstaller {

    /**
     * Asks to update when versionCode is newer than the running one. A forced update offers no
     * "later" and cannot be cancelled.
     */
    public static void install(final Context context, int versionCode, final String url, boolean force) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (versionCode <= current) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("是否立即更新？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateService.startService(context, context.getString(R.string.app_name), url);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Closes every screen and opens login (target 6: the main screen after login); launch clears
     * the stored session.
     */
    public static void handleRelogin(BaseAppActivity activity, int status) {
        activity.showShortTip("登录已失效，请重新登录");
        AppManager.getAppManager().finishAllActivity();
        LoginActivity.launch(activity, 6);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .show();
    }
}
