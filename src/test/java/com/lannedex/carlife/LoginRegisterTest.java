/*
 * Robolectric tests for SMS-code login and registration, the code-send countdown, session version
 * state and logout, and the permission helper, run against the shared test server. Each test
 * starts from a new SessionManager and a plain host activity that launches screens. show builds
 * each screen from the intent the previous step started and records it. Teardown idles the main
 * looper, resets the RxJava hooks and destroys those screens.
 */
package com.lannedex.carlife;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.marker.PermissionCallback;
import com.lannedex.carlife.marker.PermissionHelper;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.activity.LoginActivity;
import com.lannedex.carlife.ui.main.activity.MainActivity;
import com.lannedex.carlife.ui.main.activity.RegisterActivity;
import com.lannedex.carlife.ui.monitor.activity.MonitorActivity;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import carlife.server.CarLifeServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * The server shared by all tests here; lastCode reads the code it produced for a phone and a
     * purpose.
     */
    private static CarLifeServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen that show built, destroyed after each test.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();
    /**
     * A bare Activity used only as the caller of the screens' launch methods.
     */
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void freshSession() throws Exception {
        newSessionManager();
        // A test whose last tap was not idled leaves ButterKnife's static click guard shut.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeScreens() {
        // Runs pending main-thread work before teardown, so nothing posted by the last tap runs
        // against destroyed screens.
        shadowOf(getMainLooper()).idle();
        // Removes the scheduler hooks that the countdown test installs, so later tests use real
        // schedulers.
        RxJavaHooks.reset();
        // Screens go through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : shown) c.pause().stop().destroy();
    }

    @Test
    public void loginWithPrintedCodeOpensMain() throws Exception {
        LoginActivity.launch(host, 6);
        LoginActivity login = show(started(), LoginActivity.class);
        String phone = "13800000000";
        sendCode(login, phone);
        // The server's own code for this phone and the "login" purpose, so the correct code is
        // typed.
        type(login, R.id.et_smsCode, server.lastCode(phone, "login"));
        // Masking with TYPE_MASK_CLASS compares only the input class, so variation flags do not
        // matter; the field is plain text, not numeric.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.et_smsCode)).getInputType() & InputType.TYPE_MASK_CLASS);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SessionManager.getInstance().isLogined());
        assertEquals("张三", SessionManager.getInstance().getLoginBean().getData().getUserName());
    }

    @Test
    public void loginForMenuEntryOpensThatEntry() throws Exception {
        MainActivity main = show(new Intent(app, MainActivity.class), MainActivity.class);
        // Tapping the monitor entry with no one logged in must open login, which show asserts.
        tap(main, R.id.tv_monitor);
        LoginActivity login = show(started(), LoginActivity.class);
        String phone = "13800000000";
        sendCode(login, phone);
        type(login, R.id.et_smsCode, server.lastCode(phone, "login"));
        tap(login, R.id.btn_login);
        // The mainjump event makes the main screen open the entry the user tapped.
        assertEquals(MonitorActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Only the login screen finishes; the main screen stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginRejectsBadPhoneAndWrongCode() throws Exception {
        LoginActivity.launch(host, 5);
        LoginActivity login = show(started(), LoginActivity.class);
        type(login, R.id.et_phone, "123");
        tap(login, R.id.tv_sendSms);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_smsCode, "123456");
        // With the phone still invalid, even a six-digit code leaves the login button disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        String phone = "13900000001";
        sendCode(login, phone);
        // Picks a code that is sure to differ from the server's: "111111" when the real one is
        // "000000", otherwise "000000".
        type(login, R.id.et_smsCode, "000000".equals(server.lastCode(phone, "login")) ? "111111" : "000000");
        tap(login, R.id.btn_login);
        // The wrong-code toast follows the server's reply, so the test waits for it instead of
        // asserting at once.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionManager.getInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithPrintedCodeShowsCompletion() throws Exception {
        RegisterActivity.launch(host);
        RegisterActivity reg = show(started(), RegisterActivity.class);
        type(reg, R.id.et_name, "王五");
        type(reg, R.id.et_phone, "13800000000");
        tap(reg, R.id.tv_sendSms);
        // The first phone is already registered on the server, so sending a code is refused with a
        // toast; the valid flow then uses another number.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = "13700000009";
        sendCode(reg, phone);
        type(reg, R.id.et_smsCode, server.lastCode(phone, "register"));
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) reg.findViewById(R.id.et_smsCode)).getInputType() & InputType.TYPE_MASK_CLASS);
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        assertEquals(View.GONE, reg.findViewById(R.id.btn_back).getVisibility());
        tap(reg, R.id.btn_register);
        // Registration logs the user in and shows the completion panel, whose tv_2relate entry
        // leads to RelateActivity.
        TestServer.waitFor(() -> reg.findViewById(R.id.lin_complete).getVisibility() == View.VISIBLE);
        assertTrue(SessionManager.getInstance().isLogined());
        assertEquals(phone, SessionManager.getInstance().getLoginBean().getData().getTelephone());
        tap(reg, R.id.tv_2relate);
        assertEquals(RelateActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void smsCountdownsBlockSendingForSixtySeconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Computation timers now wait for clock, so time passes only inside tick; IO work runs
        // immediately on the caller's thread.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        LoginActivity.launch(host, 5);
        LoginActivity login = show(started(), LoginActivity.class);
        TextView loginSend = sendCode(login, "13800000000");
        RegisterActivity.launch(host);
        RegisterActivity reg = show(started(), RegisterActivity.class);
        type(reg, R.id.et_name, "钱七");
        // Both countdowns run on the same clock, so each tick moves both.
        TextView regSend = sendCode(reg, "13712340019");

        // Trace: after 1 s the register button shows 59 left; after 58 more (59 in total) it shows
        // 1; the 60th second enables both buttons again and restores the text and the c_4e7fff
        // colour.
        tick(clock, 1);
        assertFalse(loginSend.isEnabled());
        assertEquals(color(R.color.c_bababa), loginSend.getCurrentTextColor());
        assertFalse(regSend.isEnabled());
        assertEquals("剩余59S", regSend.getText().toString());
        tick(clock, 58);
        assertFalse(loginSend.isEnabled());
        assertEquals("剩余1S", regSend.getText().toString());
        tick(clock, 1);
        assertTrue(loginSend.isEnabled());
        assertEquals(color(R.color.c_4e7fff), loginSend.getCurrentTextColor());
        assertTrue(regSend.isEnabled());
        assertEquals("获取验证码", regSend.getText().toString());
    }

    @Test
    public void sessionVersionStateAndLogout() throws Exception {
        SharedPreferences mode = app.getSharedPreferences("mode", Context.MODE_PRIVATE);
        // With no lastVersion stored, init gives a versionState of 1 and stores "1.0".
        assertEquals(1, versionStateAfterInit());
        assertEquals("1.0", mode.getString("lastVersion", null));
        // commit writes synchronously, so the next init reads "0.9".
        mode.edit().putString("lastVersion", "0.9").commit();
        // A stored older version gives 2 and is updated to "1.0"; a stored equal version then
        // gives 3.
        assertEquals(2, versionStateAfterInit());
        assertEquals("1.0", mode.getString("lastVersion", null));
        assertEquals(3, versionStateAfterInit());

        LoginBean bean = new LoginBean();
        bean.setData(new LoginBean.DataBean());
        SPUtils.setSharedBooleanData(app, "logined", true);
        SPUtils.setSharedStringData(app, "sessionToken", "t");
        SPUtils.setSharedObject("login_info_bean", bean);
        // A LoginBean with no data clears the session written to preferences just before: not
        // logged in, an empty token and no bean.
        SessionManager.getInstance().updateLoginState(new LoginBean());
        assertFalse(SessionManager.getInstance().isLogined());
        assertEquals("", SessionManager.getInstance().getSessionToken());
        assertNull(SessionManager.getInstance().getLoginBean());
    }

    @Test
    public void permissionHelperAsksOnlyForMissing() {
        List<String> calls = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            public void onGranted() { calls.add("granted"); }
            public void onDenied() { calls.add("denied"); }
        };
        String cam = Manifest.permission.CAMERA, fine = Manifest.permission.ACCESS_FINE_LOCATION,
                phone = Manifest.permission.READ_PHONE_STATE;
        // The camera permission is granted up front, so the helper calls onGranted at once without
        // asking.
        shadowOf(app).grantPermissions(cam);
        PermissionHelper.requestPermissions(host, new String[]{cam}, callback);
        assertEquals(List.of("granted"), calls);
        assertNull(shadowOf(host).getLastRequestedPermission());

        PermissionHelper.requestPermissions(host, new String[]{cam, fine, phone}, callback);
        PermissionsRequest r = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{fine, phone}, r.requestedPermissions);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so a single denial makes the
        // request report onDenied.
        PermissionHelper.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0, -1});
        assertEquals(List.of("granted", "denied"), calls);

        PermissionHelper.requestPermissions(host, new String[]{cam, fine}, callback);
        r = shadowOf(host).getLastRequestedPermission();
        // The earlier result never changed the shadow app's grants, so fine location is still
        // missing and is the only permission asked for; the one-element result grants it.
        PermissionHelper.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0});
        assertEquals(List.of("granted", "denied", "granted"), calls);
    }

    /** Types the phone, taps send and waits for the server's answer; returns the send button. */
    private TextView sendCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.et_phone, phone);
        // Clears earlier toasts, so a "sent" toast from a previous send cannot end the wait early.
        ShadowToast.reset();
        tap(screen, R.id.tv_sendSms);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return screen.findViewById(R.id.tv_sendSms);
    }

    /** A tap; idling lets ButterKnife's click guard take the next one. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Seconds one by one: the main thread must take each tick (observeOn buffers only 16 on Android). */
    private static void tick(TestScheduler clock, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Example: tick(clock, 58) makes 58 one-second advances, each followed by an idle.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * setText runs the field's text watchers just as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private int color(int id) {
        // Resolves the resource to the ARGB int that getCurrentTextColor returns, so the two
        // compare directly.
        return ContextCompat.getColor(app, id);
    }

    private static SessionManager newSessionManager() throws Exception {
        // The app keeps the first test's Application in SessionManager; one Application per test here.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the instance set to null, getInstance builds a new manager.
        instance.set(null, null);
        return SessionManager.getInstance();
    }

    private int versionStateAfterInit() throws Exception {
        SessionManager session = newSessionManager();
        // versionState is private, so it is read by reflection after init has set it.
        session.init();
        Field state = SessionManager.class.getDeclaredField("versionState");
        state.setAccessible(true);
        return state.getInt(session);
    }

    private <A extends Activity> A show(Intent intent, Class<A> cls) {
        // Fails here when navigation reached a different screen than the one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and makes the activity visible, so the screen is ready
        // to tap.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        shown.add(c);
        return c.get();
    }

    private Intent started() throws Exception {
        return TestServer.started(app);
    }
}
