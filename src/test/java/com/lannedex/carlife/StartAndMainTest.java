/*
 * Tests app start and the main menu: the splash screen's permission gate, menu taps that depend on
 * login and owned equipment, pressing back twice to exit, the update offer on resume, session
 * expiry, binding the push client id to the user, and the map SDK's error broadcasts. Activities
 * are shown through show, which records their controllers so closeScreens can idle the main looper
 * and then pause, stop and destroy them. Before every test, static state in SessionManager and
 * ButterKnife is reset by reflection, because each test gets a new Application while statics live
 * on. Network work goes to the shared TestServer and is awaited through waitFor or started.
 */
package com.lannedex.carlife;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.activity.LoginActivity;
import com.lannedex.carlife.ui.main.activity.MainActivity;
import com.lannedex.carlife.ui.main.activity.SplashActivity;
import com.lannedex.carlife.ui.main.service.UpdateService;
import com.lannedex.carlife.ui.monitor.activity.MonitorActivity;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;
import com.lannedex.carlife.widget.BaiduSDKReceiver;
import com.lannedex.carlife.widget.PopupDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import carlife.server.CarLifeServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    private static CarLifeServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order their screens were shown; the update test uses index 0 to resume
     * the main screen.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void freshSession() throws Exception {
        // The app keeps the first test's Application in SessionManager; one Application per test here.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the singleton makes the next getInstance build a session for this test's
        // Application.
        instance.set(null, null);
        // A test whose last tap was not idled leaves ButterKnife's static click guard shut.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // Reopens the static guard so the first click of this test is not swallowed.
        guard.set(null, true);
    }

    @After
    public void closeScreens() {
        // Runs work still queued on the main looper before the screens are taken down.
        shadowOf(getMainLooper()).idle();
        // Takes each shown activity through pause, stop and destroy, in lifecycle order.
        for (ActivityController<?> c : shown) c.pause().stop().destroy();
    }

    @Test
    public void splashOpensMainOnlyAfterGrant() throws Exception {
        // Starting from the launcher intent checks that the splash screen is the launch activity,
        // since show asserts the component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = show(launch, SplashActivity.class);
        PermissionsRequest r = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(SplashActivity.permissions, r.requestedPermissions);
        // All zeros means granted; setting index 2 to -1 denies only the third permission.
        int[] results = new int[r.requestedPermissions.length];
        results[2] = -1;
        splash.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        long denied = System.currentTimeMillis();
        // Waits more than 2.5 s of wall time so the splash screen's delayed handling has run
        // before the checks.
        TestServer.waitFor(() -> System.currentTimeMillis() - denied > 2500);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity().getComponent());

        splash = show(launch, SplashActivity.class);
        r = shadowOf(splash).getLastRequestedPermission();
        // Also grants them on the shadow application, so the splash screen's own permission checks
        // agree with the all-zero results.
        shadowOf(app).grantPermissions(r.requestedPermissions);
        splash.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        long granted = System.currentTimeMillis();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The main screen was started no sooner than 1.5 s after the grant.
        assertTrue(System.currentTimeMillis() - granted > 1500);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedOutMenuOpensLoginWithTarget() throws Exception {
        MainActivity main = showMain();
        main.findViewById(R.id.tv_monitor).performClick();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets 1 under the empty key for the monitor entry; the expired-session
        // case below gets 6.
        assertEquals(1, login.getIntExtra("", 0));
    }

    @Test
    public void loggedInMenuChecksEquipment() throws Exception {
        // A user with no equipment: playback shows a popup whose confirm leads to relating a
        // device.
        login("13900000001");
        MainActivity main = showMain();
        main.findViewById(R.id.tv_playback).performClick();
        TestServer.waitFor(() -> popup() != null);
        popup().findViewById(R.id.tv_popup_confirm).performClick();
        assertEquals(RelateActivity.class.getName(), started().getComponent().getClassName());

        // Switching to a user with equipment lets monitor open directly, with no popup.
        login("13800000000");
        main.findViewById(R.id.tv_monitor).performClick();
        assertEquals(MonitorActivity.class.getName(), started().getComponent().getClassName());
        assertNull(popup());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = showMain();
        // The first press only shows the exit hint.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_info), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The second press within two seconds finishes the screen and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyResumeOffersUpdateThatStartsDownload() throws Exception {
        showMain();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        // Clears services started earlier, so getNextStartedService returns the one this click
        // starts.
        shadowOf(app).clearStartedServices();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("Key_Down_Url").endsWith("/download/carlife.apk"));

        // Pausing and resuming triggers another check, which shows a new dialog object.
        shown.get(0).pause().resume();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void invalidSessionSendsUserToLogin() throws Exception {
        MainActivity main = showMain();
        // A logged-in flag with a token the server rejects.
        SPUtils.setSharedBooleanData(app, "logined", true);
        SPUtils.setSharedStringData(app, "sessionToken", "bad");
        // The equipment query gets status 3, whose relogin event the main presenter hands on.
        main.findViewById(R.id.tv_monitor).performClick();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // This path sends 6 under the empty key, shows the expiry toast, ends the session and
        // finishes the main screen.
        assertEquals(6, login.getIntExtra("", 0));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.getInstance().isLogined());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginBindsAndLogoutUnbindsPushClient() throws Exception {
        String phone = "13900000001";
        login(phone);
        // The push SDK's client id on this device; logging in sends it to the server for the
        // phone.
        String clientId = PushManager.getInstance().getClientid(app);
        TestServer.waitFor(() -> clientId.equals(server.clientIdOf(phone)));
        // Passing null logs out, which clears the server's client id for the phone.
        SessionManager.getInstance().updateLoginState(null);
        TestServer.waitFor(() -> server.clientIdOf(phone) == null);
    }

    @Test
    public void baiduSdkErrorsShowTips() {
        // Registers the receiver on the application so the broadcasts below reach it.
        BaiduSDKReceiver.register(app);
        app.sendBroadcast(new Intent(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络出错", ShadowToast.getTextOfLatestToast());
        // The constant's name is spelled as the SDK declares it.
        app.sendBroadcast(new Intent(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR));
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("key 验证出错"));
    }

    private void login(String phone) throws java.io.IOException {
        TestServer.login(app, phone);
    }

    private MainActivity showMain() {
        return show(new Intent(app, MainActivity.class), MainActivity.class);
    }

    private <A extends android.app.Activity> A show(Intent intent, Class<A> cls) {
        // Fails at once if the intent would open a different screen from the one the caller
        // expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        shown.add(c);
        return c.get();
    }

    private Intent started() throws Exception {
        return TestServer.started(app);
    }

    private static Dialog popup() {
        // Only a PopupDialog still on screen counts; shown dialogs that were dismissed are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PopupDialog && d.isShowing()) return d;
        return null;
    }
}
