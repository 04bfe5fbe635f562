/*
 * Covers relating a device to the user: the barcode scanner returning an IMEI, the SMS check and
 * the bind request, plus reading a licence plate from a photo taken with the camera screen.
 * Barcodes and QR codes are generated with ZXing and fed in as raw camera frames or a saved JPEG,
 * so the app's own decoding paths run; native graphics mode makes Bitmap pixels and compression
 * real. Each test logs in a user of its own, registered once per JVM, and opens RelateActivity
 * from a host's recorded start intent, with computation timers frozen on a TestScheduler. Setup
 * resets the double-click guard's static last-click time, and click moves the clock on before
 * every tap.
 */
package com.lannedex.carlife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.baiiu.filter.util.CommonUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.ui.myzoe.activity.MyZoeActivity;
import com.lannedex.carlife.ui.relate.activity.CameraActivity;
import com.lannedex.carlife.ui.relate.activity.EquScanActivity;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

import carlife.server.CarLifeServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelateTest {
    /**
     * Obtained from TestServer.get and read here for SMS codes and binding state.
     */
    private static CarLifeServer server;
    private static final String PHONE = "13600000006";
    /**
     * Static so the registration runs once, even though JUnit creates a new instance for each
     * test.
     */
    private static boolean registered;
    private final Application app = RuntimeEnvironment.getApplication();
    private RelateActivity relate;

    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void openRelate() throws Exception {
        // The SMS countdown must not tick in real time into later tests.
        final TestScheduler frozen = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> frozen);
        AppManager.getAppManager().finishAllActivity();
        // The click guard keeps its last click across tests, while each test's clock starts again.
        Field last = CommonUtil.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        // -500 puts the last click at least 500 ms before any non-negative clock value, so the
        // first tap of a test passes the guard.
        last.setLong(null, -500);
        // A user of its own, so the car it relates shows on no other test's map.
        String phone = PHONE;
        if (!registered) {
            // Registration needs the code the server generated for the register SMS, so the SMS
            // call must finish first; toBlocking waits for each call.
            CarLifeApi.getInstance().sendRegisterSms(app, phone).toBlocking().first();
            CarLifeApi.getInstance().registerUser(app, "王五", phone, server.lastCode(phone, "register")).toBlocking().first();
            registered = true;
        }
        TestServer.login(app, phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RelateActivity.start(host);
        // Built from the intent recorded on the host, as the real start method produced it.
        relate = Robolectric.buildActivity(RelateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void reset() {
        // Drops the frozen scheduler so it does not reach other test classes.
        RxJavaHooks.reset();
    }

    @Test
    public void scannedDeviceIsBoundAndMyCentreOpens() throws Exception {
        click(R.id.tv_qrcode);
        // The scanner is started for a result, and its intent is used again below to route the
        // result back.
        Intent scanIntent = shadowOf(relate).getNextStartedActivityForResult().intent;
        Activity scan = Robolectric.buildActivity(EquScanActivity.class, scanIntent).setup().get();
        // A camera frame (NV21: luminance plane first) holding a Code 128 label.
        BitMatrix code = new Code128Writer().encode("S/N: 868120300000029", BarcodeFormat.CODE_128, 480, 120);
        // An NV21 frame is width * height luma bytes followed by a half-size chroma plane, so 480
        // x 120 needs 57600 * 3 / 2 = 86400 bytes; only the luma plane is filled.
        byte[] frame = new byte[480 * 120 * 3 / 2];
        for (int y = 0; y < 120; y++) {
            // Black bars become luminance 0 and white space becomes 255.
            for (int x = 0; x < 480; x++) frame[y * 480 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        Method decode = CaptureActivity.class.getDeclaredMethod("decodeFrame", byte[].class, int.class, int.class);
        decode.setAccessible(true);
        // Calls the decoder directly, as if the camera had delivered the frame.
        decode.invoke(scan, frame, 480, 120);
        TestServer.waitFor(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("S/N: 868120300000029", result.getStringExtra("result"));
        // Hands the scanner's result back to the relate screen, which drops the label and keeps
        // the digits.
        shadowOf(relate).receiveResult(scanIntent, Activity.RESULT_OK, result);
        assertEquals("868120300000029", text(R.id.et_imei));

        type(R.id.et_license, "粤B77777");
        type(R.id.et_phone, PHONE);
        click(R.id.tv_sendSms);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The relate code is read back from the server, so the typed code is the one it expects.
        type(R.id.et_smsCode, server.lastCode(PHONE, "relate"));
        assertTrue(relate.findViewById(R.id.btn_submit).isEnabled());
        click(R.id.btn_submit);
        TestServer.waitFor(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the binding for the scanned IMEI.
        assertTrue(server.isBound("868120300000029"));
        assertEquals(MyZoeActivity.class.getName(),
                shadowOf(relate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanResultLosesItsLabel() throws Exception {
        // Invoked by reflection because onActivityResult is protected; request code 999 is used
        // for every case.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Each pair is raw scan text and expected field text: a label up to and including the
        // colon and space is dropped, and bare digits pass through unchanged.
        String[][] cases = {{"S/N: 868120300000029", "868120300000029"}, {"ID: 12345", "12345"}, {"868120300000037", "868120300000037"}};
        for (String[] c : cases) {
            result.invoke(relate, 999, Activity.RESULT_OK, new Intent().putExtra("result", c[0]));
            assertEquals(c[1], text(R.id.et_imei));
        }
        // A cancelled result leaves the field as the last case set it.
        result.invoke(relate, 999, Activity.RESULT_CANCELED, new Intent().putExtra("result", "S/N: 1"));
        assertEquals("868120300000037", text(R.id.et_imei));
    }

    @Test
    public void licenceIsReadFromThePhoto() throws Exception {
        // The UTF-8 hint lets the plate's Chinese character be encoded in the QR code.
        BitMatrix qr = new QRCodeWriter().encode("粤B66666", BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            // Opaque black for set modules and opaque white for unset ones.
            for (int x = 0; x < 240; x++) bitmap.setPixel(x, y, qr.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        File photo = File.createTempFile("carScan", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // JPEG at quality 90; the decode below shows the code still reads after compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(R.id.tv_license);
        Intent camera = shadowOf(relate).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The host's camera offers two preview sizes and no continuous-picture focus.
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        SurfaceHolder holder = ((SurfaceView) shot.findViewById(R.id.surfaceview)).getHolder();
        // Fires surfaceCreated on each registered callback; the camera read from the activity
        // afterwards is found previewing.
        for (SurfaceHolder.Callback c : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) c.surfaceCreated(holder);
        Field opened = CameraActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera device = (Camera) opened.get(shot);
        assertTrue(shadowOf(device).isPreviewing());
        // Shows the fallback to auto focus.
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, device.getParameters().getFocusMode());
        // The photo path comes back as the result; the plate appears in the field only later, so
        // the field is polled.
        shadowOf(relate).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
        TestServer.waitFor(() -> "粤B66666".equals(text(R.id.et_license)));

        // After the delete, the second result points at a missing file, so reading fails with a
        // toast and the plate field keeps its earlier value.
        photo.delete();
        click(R.id.tv_license);
        camera = shadowOf(relate).getNextStartedActivityForResult().intent;
        shadowOf(relate).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
        TestServer.waitFor(() -> "取图失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("粤B66666", text(R.id.et_license));
    }

    private String text(int id) {
        return ((EditText) relate.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((EditText) relate.findViewById(id)).setText(s);
    }

    // Past the app's double-click guard, and past ButterKnife's one-click-per-frame guard.
    private void click(int id) throws Exception {
        // 600 ms of device clock passes before each tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        TestServer.waitFor(() -> true);
        relate.findViewById(id).performClick();
    }
}
