/*
 * Downloads an APK update in the background, shows its progress in a custom notification and opens
 * the system installer once the file passes a package check. startService packs the app name and
 * URL into an intent; onStartCommand builds the file path, recreates the file, posts the
 * notification and starts the download through CarLifeApi. Progress callbacks redraw the
 * notification, and a finished download is accepted only if its package name and signatures equal
 * the installed app's. The outcome reaches updateHandler as message 0, which deletes the file, or
 * 1, which launches the installer; both remove the notification and stop the service.
 */
package com.lannedex.carlife.ui.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.blankj.utilcode.utils.FileUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lannedex.carlife.R;
import com.lannedex.carlife.api.CarLifeApi;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：app在线升级服务
 */

public class UpdateService extends Service {
    private String appName;
    /**
     * 应用程序存放存放路径
     */
    private String apkPath;

    private String downloadUrl;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * Progress is redrawn in 5-point steps: nextProgressPercent holds the percentage that triggers
     * the next redraw and starts at 0.
     */
    int progressStep = 5;
    int nextProgressPercent;

    /**
     * Created with no Looper argument, this Handler runs on the thread that constructs the
     * service; download callbacks post what 0 for failure and 1 for a verified APK.
     */
    private final Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://下载失败
                    //删除文件
                    new File(apkPath).delete();
                    //并停止服务
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Re-posting with auto-cancel and then cancelling removes the progress
                    // notification before the service stops.
                    notificationManager.notify(R.layout.notification_item, notification);
                    notificationManager.cancel(R.layout.notification_item);
                    UpdateService.this.stopSelf();
                    break;
                case 1://下载完成，点击安装
                    Uri uri = Uri.fromFile(new File(apkPath));
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

                    PendingIntent updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentIntent =updatePendingIntent;
                    notificationManager.notify(R.layout.notification_item, notification);
                    installApk();
                    notificationManager.cancel(R.layout.notification_item);
                    UpdateService.this.stopSelf();
                    break;
            }

        }
    };

    private void installApk() {

        Uri uri = Uri.fromFile(new File(apkPath));
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installIntent);

    }

    /**
     * 构造函数
     */
    public UpdateService() {
        super();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * From Lollipop on, the small icon uses the separate notification drawable; older versions use
     * the app icon.
     */
    private int getIconResId() {
        final boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return lollipop ? R.drawable.icon_notification : R.drawable.icon;
    }

    /**
     * Must run before any progress update or handler message, since those use notificationManager,
     * notification and remoteViews assigned here; onStartCommand calls it before the download
     * starts.
     */
    public void createNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(getIconResId())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false);

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, appName + getString(R.string.is_downing));
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
        remoteViews.setImageViewResource(R.id.notificationImage, R.drawable.icon);
        builder.setContent(remoteViews);

        notification = builder.build();
        notificationManager.notify(R.layout.notification_item, notification);
    }

    private void updateProgress(int progress) {
        // The first call always redraws because the threshold is 0, then moves it to 5. A later 7%
        // redraws and raises it to 10, so 8% and 9% are skipped. The threshold rises by only 5 per
        // redraw, so after a jump to 40% it is 15 and the next callbacks redraw again.
        if (nextProgressPercent == 0 || progress >= nextProgressPercent) {
            nextProgressPercent = nextProgressPercent + progressStep;
            //下载进度提示
            remoteViews.setTextViewText(R.id.notificationPercent, progress + "%");
            remoteViews.setProgressBar(R.id.notificationProgress, 100, progress, false);
            notification.contentView = remoteViews;
            notificationManager.notify(R.layout.notification_item, notification);
        }
    }

    /**
     * The extra keys written here must match those read in onStartCommand.
     */
    public static void startService(Context context, String appName, String downUrl) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("Key_App_Name", appName);
        intent.putExtra("Key_Down_Url", downUrl);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without the app name starts no download and only gets the default
        // return value.
        if (intent == null || !intent.hasExtra("Key_App_Name")) {
            return super.onStartCommand(intent, flags, startId);
        }
        appName = intent.getStringExtra("Key_App_Name");
        downloadUrl = intent.getStringExtra("Key_Down_Url");

        // With app name demo the file is <external storage>/carlife/updateApplication/demo.apk;
        // the same directory and name go to downloadApk so the download lands at apkPath, which
        // the callbacks and the handler read.
        String dirPath = Environment.getExternalStorageDirectory() + "/carlife/updateApplication";
        apkPath = dirPath + "/"
                + appName + ".apk";
        File file = new File(apkPath);
        FileUtils.createFileByDeleteOldFile(file);
        createNotification();
        downloadApk(downloadUrl, dirPath, appName + ".apk");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载apk文件
     *
     * @param url      要下载的文件地址
     * @param fileDir  要保存的目录
     * @param filename 要保存的文件名称
     */
    public void downloadApk(String url, String fileDir, String filename) {
        CarLifeApi.getInstance().downloadFile(this, url, new FileCallback(fileDir, filename) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                this.onDownloaded(file, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("下载失败");
                //删除文件
                new File(apkPath).delete();
                Message message = new Message();
                message.what = 0;
                updateHandler.sendMessage(message);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // The float is scaled by 100 and truncated, so 0.374 gives 37, on the same 0 to
                // 100 scale as the notification's progress bar.
                int rate = (int) (progress * 100);
                updateProgress(rate);
            }

            public void onDownloaded(File file, Call call, Response response) {
                Message message = new Message();
                // The check reads apkPath, not the file argument; a file that fails it is deleted
                // and handled like a failed download.
                if (isSignedLikeThisApp(apkPath)) {
                    message.what = 1;
                } else {
                    showToast("下载失败");
                    new File(apkPath).delete();
                    message.what = 0;
                }
                updateHandler.sendMessage(message);
            }
        });
    }

    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse, so a truncated or
            // non-APK download fails here, as does an archive with another package name or no
            // signatures.
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so an
            // extra or missing signer also fails.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
