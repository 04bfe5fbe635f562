package com.lannedex.carlife;

import android.os.Looper;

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
