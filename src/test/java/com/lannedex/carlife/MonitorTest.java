/*
 * One Robolectric test that follows the monitor screen from the first location report, through the
 * timed refresh of the car marker, to the car sheet opened by tapping the marker and its buttons.
 * RxJava computation time runs on a TestScheduler that moves only when the test advances it. The
 * main looper is idled in one-second steps, and both clocks must move for the screen to update.
 * Expected car values come from the server through the same API.
 */
package com.lannedex.carlife;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.QueryCarBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.monitor.activity.MonitorActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Once installed as the computation scheduler, timers advance only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private MonitorActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void reset() {
        // Removes the scheduler hooks so other test classes run with real schedulers.
        RxJavaHooks.reset();
    }

    @Test
    public void firstFixThenCarsRefreshAndTappedCarSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13800000000";
        // Logs the phone in, then reads the car list blocking to get the values the screen must
        // show.
        TestServer.login(app, phone);
        QueryCarBean.DataBean.CurrentEqptBean eqpt = CarLifeApi.getInstance().queryCar(app).toBlocking().first()
                .getData().get(0).getCurrentEqpt();

        // CLApplication.onCreate's init() asked the location stand-in for one fix; a GPS fix comes in.
        SessionManager.getInstance().setLocation(null); // an earlier test's fix in this sandbox
        // Location permissions, an enabled GPS provider and a simulated GPS position let the app's
        // location request get an answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5333);
        here.setLongitude(114.0444);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        // Up to three 2 s idles, at most 6 s of main-looper time, stopping as soon as the session
        // holds a location.
        for (int i = 0; i < 3 && SessionManager.getInstance().getLocation() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        BDLocation fix = SessionManager.getInstance().getLocation();
        assertNotNull(fix);
        assertEquals(22.5333, fix.getLatitude(), 1e-9);

        // From here computation timers wait for clock, and IO work runs on the caller's thread, so
        // API results arrive at once.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        Activity host = Robolectric.setupActivity(Activity.class);
        MonitorActivity.start(host);
        // MonitorActivity.start launches from host; the started intent is read back and built
        // through resume.
        activity = Robolectric.buildActivity(MonitorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        MapView mapView = activity.findViewById(R.id.mapview);
        BaiduMap map = mapView.getMap();
        // Exactly one marker, placed at the server's car coordinates.
        Marker car = carMarker(map);
        assertEquals(Double.parseDouble(eqpt.getLatitude()), car.getPosition().latitude, 1e-9);
        assertEquals(Double.parseDouble(eqpt.getLongitude()), car.getPosition().longitude, 1e-9);

        // Trace: 1 s in, the label shows the 10-second countdown; at 10 s it shows the refreshing
        // text and the marker has been replaced by a new object; at 11 s the 10-second label
        // returns.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("10 秒后刷新", text(R.id.tv_timer));
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        idle();
        assertEquals("正在刷新...", text(R.id.tv_timer));
        assertNotSame(car, carMarker(map));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("10 秒后刷新", text(R.id.tv_timer));

        // A tap on the map at the marker's screen point.
        car = carMarker(map);
        MapStatus s = map.getMapStatus();
        // k is pixels per degree: a 256-px world doubled per zoom level, over 360 degrees. At zoom
        // 15 that is 256·32768/360 ≈ 23302, so a car 0.001° east of the centre is about 23 px
        // right of it.
        double k = 256 * Math.pow(2, s.zoom) / 360;
        float x = (float) (mapView.getWidth() / 2 + (car.getPosition().longitude - s.target.longitude) * k);
        // Screen y grows downward, so a higher latitude moves the point up; both axes use the same
        // linear scale.
        float y = (float) (mapView.getHeight() / 2 - (car.getPosition().latitude - s.target.latitude) * k);
        // A down and an up at the same point, with no movement between them, form the tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.fm_carinfo_menu));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals("粤B12345", text(R.id.tv_licenseNum));
        assertEquals("当前状态：" + eqpt.getCurrentStatus(), text(R.id.tv_currentStatus));
        // The stop-time row is shown only for the status "停车中".
        assertEquals(eqpt.getCurrentStatus().equals("停车中") ? View.VISIBLE : View.GONE,
                activity.findViewById(R.id.tv_stopTime).getVisibility());

        // The first click switches the map to satellite, and the second switches it back to
        // normal.
        activity.findViewById(R.id.qiehuan).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        idle(); // ButterKnife takes the next click after a frame
        activity.findViewById(R.id.qiehuan).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        idle();
        activity.findViewById(R.id.tv_address).performClick();
        // With no map app installed in the sandbox, tapping the address shows the install toast.
        assertEquals("请先安装地图应用", ShadowToast.getTextOfLatestToast());
        idle();
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // A device at the fixed placeholder position gets the waiting message, not an address.
        QueryEqptsByCarIdBean.DataBean.ListBean waiting = new QueryEqptsByCarIdBean.DataBean.ListBean();
        waiting.setCurrentStatus("行驶中");
        waiting.setLatitude("22.537582");
        waiting.setLongitude("114.028873");
        // showEquipments is called directly with a hand-built list, without going through the
        // server.
        activity.showEquipments(Collections.singletonList(waiting));
        assertEquals("定位正常，等待设备上传最新定位数据", text(R.id.tv_address));
        activity.findViewById(R.id.quanjing).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ding_center).getVisibility());
    }

    private static Marker carMarker(BaiduMap map) {
        // Fails on a second Marker or on none, so the map must hold exactly one car marker; other
        // overlay kinds are ignored.
        Marker found = null;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                assertEquals(null, found);
                found = (Marker) o;
            }
        }
        assertNotNull(found);
        return found;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // idleFor moves the main looper's clock on by one second and runs each task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
