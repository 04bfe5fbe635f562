/*
 * A Robolectric test that opens the launcher screen and answers its permission request with every
 * permission granted. It then opens the screen that follows and writes each window to a PNG.
 * Native graphics mode is what makes the drawn bitmaps hold real pixels.
 */
package com.lannedex.carlife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and saves a PNG of each screen it reaches under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @BeforeClass
    public static void server() throws Exception {
        // Obtains the shared TestServer once before the test runs, as the other test classes do.
        TestServer.get();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(intent, "splash");
        // The user allows everything the splash asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Grants the permissions in the shadow app first so later checks pass, then reports the
        // result; a new int array is all zeros, which is PERMISSION_GRANTED for each entry.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // TestServer.started supplies the intent the splash started next, and that screen is
        // opened and saved as "main".
        show(TestServer.started(app), "main");
    }

    private static Activity show(Intent intent, String name) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestServer.waitFor(() -> true);
        View decor = activity.getWindow().getDecorView();
        // The decor view has already been laid out by setup, so it has a real size; PNG is
        // lossless and ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + cls.getName() + " -> target/" + name + ".png");
        return activity;
    }
}
