/*
 * Robolectric tests of the app's update path: the install prompt raised by ApkInstaller, a full
 * UpdateService download from the local TestServer, the signature check on the downloaded archive,
 * and how often the progress notification is redrawn. The class-level setup starts the server
 * first, because every download URL is built from the carlife.baseUrl property it sets. download()
 * drives one service run until the service stops itself, and the two signature tests differ only
 * in what the shadow package manager reports for the file at the apk path. Private fields and
 * updateProgress are reached by reflection.
 */
package com.lannedex.carlife;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lannedex.carlife.marker.ApkInstaller;
import com.lannedex.carlife.ui.main.service.UpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path the service is expected to write to; the archive info each test registers is keyed
     * on this same path.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "carlife/updateApplication/车生活.apk");

    @BeforeClass
    public static void server() throws Exception {
        // Without this, System.getProperty returns null and the URLs below would start with
        // "null/download".
        TestServer.get();
    }

    @Test
    public void installAsksOnlyForANewerVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = System.getProperty("carlife.baseUrl") + "/download/carlife.apk";
        // A version argument of 1 brings up no dialog, while 2 below does.
        ApkInstaller.install(activity, 1, url, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With true as the last argument the dialog must be forced: its negative button is hidden
        // and it cannot be cancelled.
        ApkInstaller.install(activity, 2, url, true);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.dismiss();

        ApkInstaller.install(activity, 2, url, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // Cleared so that the next started service read below can only be the one the positive
        // button started.
        shadowOf(app).clearStartedServices();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the started services are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("车生活", service.getStringExtra("Key_App_Name"));
        assertEquals(url, service.getStringExtra("Key_Down_Url"));
    }

    private UpdateService download() throws Exception {
        Intent intent = new Intent(app, UpdateService.class)
                .putExtra("Key_App_Name", "车生活")
                .putExtra("Key_Down_Url", System.getProperty("carlife.baseUrl") + "/download/carlife.apk");
        // startCommand(0, 1) passes flags 0 and start id 1, as the system would on a first start.
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // TestServer.waitFor keeps idling the main looper for up to 15 seconds, so work the
        // download posts back keeps running until the service stops itself.
        TestServer.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("100%", percent(service));
        // The notification counted above must be gone once the run ends.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        return service;
    }

    @Test
    public void downloadNotSignedLikeTheAppIsDeleted() throws Exception {
        // The same array is installed as the app's own signatures and, in the accepted case,
        // reported for the archive.
        Signature[] own = {new Signature("3082010a0282010100c0ffee")};
        // The served archive (the build's resources, no app) first, then another app's, then one signed by another key.
        PackageInfo[] archives = {null, archive("com.other.app", own),
                archive(app.getPackageName(), new Signature[]{new Signature("0badc0de")})};
        for (PackageInfo archive : archives) {
            setUpArchive(own, archive);
            // Reset so that the toast checked below comes from this run and not from the previous
            // archive.
            ShadowToast.reset();
            download();
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(apk.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void signedDownloadOpensTheInstaller() throws Exception {
        Signature[] own = {new Signature("3082010a0282010100c0ffee")};
        // A cloned array holds the same Signature objects in a different array, so the accepted
        // case does not depend on array identity.
        setUpArchive(own, archive(app.getPackageName(), own.clone()));
        download();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(apk.exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static PackageInfo archive(String packageName, Signature[] signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signatures;
        return info;
    }

    /** The app's installed signatures, and what the package manager reads from the downloaded file. */
    private void setUpArchive(Signature[] own, PackageInfo archive) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Overwrites the installed package's signatures, which the downloaded archive is checked
        // against.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = own;
        if (archive != null) pm.setPackageArchiveInfo(apk.getPath(), archive);
    }

    @Test
    public void progressRedrawsAtFivePercentSteps() throws Exception {
        // Built without a start command, so no download runs; createNotification is called to set
        // up remoteViews before updateProgress reads them.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        service.createNotification();
        Method update = UpdateService.class.getDeclaredMethod("updateProgress", int.class);
        update.setAccessible(true);
        // progress, then the next step and the percent shown after it
        Object[][] steps = {{0, 5, "0%"}, {3, 5, "0%"}, {7, 10, "7%"}, {8, 10, "7%"}, {40, 15, "40%"}};
        for (Object[] s : steps) {
            update.invoke(service, s[0]);
            assertEquals(s[1], field(service, "nextProgressPercent"));
            assertEquals(s[2], percent(service));
        }
        // After the jump every call redraws until the steps pass 40.
        for (int next = 20; next <= 45; next += 5) {
            update.invoke(service, 40);
            assertEquals(next, field(service, "nextProgressPercent"));
        }
        // 44 is below 45, so the text stays at 40%.
        update.invoke(service, 44);
        assertEquals(45, field(service, "nextProgressPercent"));
        assertEquals("40%", percent(service));
    }

    /** The percent text the notification's views show. */
    private static String percent(UpdateService service) throws Exception {
        // The RemoteViews are inflated into a throwaway parent only to read the percent text they
        // would show.
        View v = ((RemoteViews) field(service, "remoteViews")).apply(service, new FrameLayout(service));
        return ((TextView) v.findViewById(R.id.notificationPercent)).getText().toString();
    }

    /**
     * Reflection on the declared name; renaming the field in UpdateService makes this throw
     * NoSuchFieldException.
     */
    private static Object field(UpdateService service, String name) throws Exception {
        Field f = UpdateService.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(service);
    }
}
