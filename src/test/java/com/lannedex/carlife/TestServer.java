package com.lannedex.carlife;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.marker.SessionManager;

import carlife.server.CarLifeServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once on a free loopback port and points the app at it. */
public final class TestServer {
    private static CarLifeServer server;

    public static synchronized CarLifeServer get() throws java.io.IOException {
        if (server == null) {
            server = CarLifeServer.start(0, "stubs/server/data.json");
            String url = "http://127.0.0.1:" + server.port();
            System.setProperty("carlife.baseUrl", url);
            System.setProperty("carlife.configBaseUrl", url);
        }
        return server;
    }

    /** Logs in through the app's own API with the code the server printed, and stores the session. */
    public static void login(Context context, String phone) throws java.io.IOException {
        CarLifeApi.getInstance().sendSmsCode(context, phone).toBlocking().first();
        LoginBean bean = CarLifeApi.getInstance().login(context, phone, get().lastCode(phone, "login")).toBlocking().first();
        SessionManager.getInstance().updateLoginState(bean);
    }

    /** The next activity started, skipping the permission controller's own screen. */
    public static Intent started(Application app) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (io threads and real-time timers go on meanwhile). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
