/*
 * Drives the track playback screen: tapping the map's car marker opens a time range dialog, and
 * the chosen range is fetched from the test server, drawn as a polyline and replayed by moving a
 * marker along it. Computation scheduling is redirected to a TestScheduler so replay steps happen
 * only when the test advances the clock, while IO work runs on the calling thread and idle lets
 * the main looper deliver results. Setup logs in, stores a fixed location in the session so the
 * map has a car to show, and opens the activity from a host's recorded start intent. The hooks are
 * reset after each test.
 */
package com.lannedex.carlife;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.monitor.activity.PlayBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayBackTest {
    /**
     * Virtual time shared by every computation-scheduled timer in the activity; advanceTimeBy is
     * the only thing that moves replay forward.
     */
    private final TestScheduler clock = new TestScheduler();
    private PlayBackActivity activity;
    private MapView mapView;
    private BaiduMap map;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13800000000";
        // Logs in with the application context because no activity exists yet.
        TestServer.login(app, phone);
        BDLocation here = new BDLocation();
        here.setLatitude(22.5333);
        here.setLongitude(114.0444);
        // The car is placed at this location, and tapCar finds its marker among the overlays.
        SessionManager.getInstance().setLocation(here);
        // Set before the activity is created so its timers run on the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        Activity host = Robolectric.setupActivity(Activity.class);
        PlayBackActivity.start(host);
        activity = Robolectric.buildActivity(PlayBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs posted setup work such as the first map status before the map is read.
        idle();
        mapView = activity.findViewById(R.id.mapview);
        map = mapView.getMap();
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void playsYesterdaysTrackToItsLastPoint() throws Exception {
        Dialog range = tapCar();
        // Yesterday from 00:00 to 23:59, a day whose server data holds 17 points.
        pick(range, R.id.lin_starttime, -1, 0, 0);
        pick(range, R.id.lin_endtime, -1, 23, 59);
        range.findViewById(R.id.tv_ensure).performClick();
        idle();
        Polyline track = track();
        assertEquals(17, track.getPoints().size());
        Marker car = (Marker) map.getOverlays().get(2); // after the car's own marker and the line
        // Before play the replay marker sits on the track's first point.
        assertAt(track.getPoints().get(0), car.getPosition());
        assertEquals("粤B12345", ((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_license)).getText().toString());

        ImageView play = activity.findViewById(R.id.iv_play);
        play.performClick();
        // Playing swaps the button to the pause icon; the loop below stops as soon as the icon
        // changes back.
        assertEquals(R.drawable.icon_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // One 800 ms step at the starting speed; raising the seek bar afterwards shortens the
        // interval to 200 ms for steps scheduled after the change.
        clock.advanceTimeBy(800, TimeUnit.MILLISECONDS);
        idle();
        ((SeekBar) activity.findViewById(R.id.sb_speed)).setProgress(600);
        int steps = 0;
        // Advances 200 ms per pass with a cap of 40, so a replay that never ends fails on the
        // count instead of hanging.
        while (shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.icon_pause && steps < 40) {
            clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
            idle();
            steps++;
        }
        assertEquals(18, steps); // the step under way keeps 800 ms, the last 14 take 200 ms
        assertAt(track.getPoints().get(16), car.getPosition());
        assertEquals(85f, car.getRotate(), 0); // the last point's direction, so the marker stands there
        // Two more seconds past the end must not move the marker, which shows no step is still
        // scheduled.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertAt(track.getPoints().get(16), car.getPosition());
    }

    @Test
    public void rangeChecksAndOneRequestPerDayWithPoints() throws Exception {
        Dialog range = tapCar();
        // Only the end is set, to yesterday noon; the screen finds it earlier than the start,
        // shows a toast and keeps the dialog open.
        pick(range, R.id.lin_endtime, -1, 12, 0);
        range.findViewById(R.id.tv_ensure).performClick();
        idle();
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(range.isShowing());

        // Ten days back has no points on the server, so a toast reports it and no line is drawn.
        pick(range, R.id.lin_starttime, -10, 0, 0);
        pick(range, R.id.lin_endtime, -10, 23, 59);
        range.findViewById(R.id.tv_ensure).performClick();
        idle();
        assertEquals("该时间段内没有轨迹", ShadowToast.getTextOfLatestToast());
        // No Polyline among the overlays means the empty range left the map without a track.
        assertEquals(null, track());

        // Day -3 has no points, days -2 and -1 have 17 each: their two requests make the whole track.
        range = tapCar();
        pick(range, R.id.lin_starttime, -3, 0, 0);
        pick(range, R.id.lin_endtime, -1, 23, 59);
        range.findViewById(R.id.tv_ensure).performClick();
        idle();
        assertEquals(34, track().getPoints().size());

        // A car tap after a track opens the range again; the new track replaces the old one.
        range = tapCar();
        pick(range, R.id.lin_starttime, -1, 0, 0);
        pick(range, R.id.lin_endtime, -1, 23, 59);
        range.findViewById(R.id.tv_ensure).performClick();
        idle();
        assertEquals(17, track().getPoints().size());
        // Car marker, one line and the replay marker: the earlier track was removed rather than
        // kept alongside the new one.
        assertEquals(3, map.getOverlays().size());
    }

    /** Taps the car marker where the map shows it; the range dialog opens. */
    private Dialog tapCar() {
        // Keeps the last Marker in overlay order; with a track shown, that is the replay marker at
        // index 2.
        Marker car = null;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                car = (Marker) o;
            }
        }
        MapStatus s = map.getMapStatus();
        // Pixels per degree for 256-pixel tiles doubled at each zoom level over 360 degrees; for
        // example, zoom 10 gives 256 * 1024 / 360, about 728. Latitude uses the same scale, which
        // only approximates the projection near the centre.
        double k = 256 * Math.pow(2, s.zoom) / 360;
        float x = (float) (mapView.getWidth() / 2 + (car.getPosition().longitude - s.target.longitude) * k);
        // Screen y grows downward, so a point north of the centre gets a smaller y.
        float y = (float) (mapView.getHeight() / 2 - (car.getPosition().latitude - s.target.latitude) * k);
        // Down and up at the same spot make a tap rather than a drag.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The range dialog is recognised by its start date view.
        assertNotNull(dialog.findViewById(R.id.tv_startdate));
        return dialog;
    }

    /** Picks a day (offset from today) and time through the date and time pickers behind a row. */
    private static void pick(Dialog range, int row, int dayOffset, int hour, int minute) {
        // The row opens a date picker, and confirming it opens a time picker, so the two dialogs
        // are taken in turn as the latest one shown.
        range.findViewById(row).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed, so an offset of -10 across a month
        // boundary still gives the right date.
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the first Polyline, or null when no track has been drawn.
     */
    private Polyline track() {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                return (Polyline) o;
            }
        }
        return null;
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // A tolerance of 1e-9 degrees requires the marker to sit on the point, not merely near it.
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    private static void idle() {
        // Runs main-looper tasks due within one second of looper time, so short postDelayed work
        // also completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
