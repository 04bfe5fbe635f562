/*
 * Exercises the user's own-centre screens under Robolectric against a shared test server: the
 * profile page and its entry rows, the logout confirmation, the paged equipment list and the
 * feedback form. Each test logs in through TestServer, calls an activity's static start method on
 * a plain host activity, and then builds the started activity from the intent the host recorded,
 * so open must follow a start call on host. Asynchronous work either runs on the calling thread
 * through RxJavaHooks and is delivered by idling the main looper, or is polled for with
 * TestServer.waitFor. The hooks are reset after every test so no scheduler override carries into
 * the next one.
 */
package com.lannedex.carlife;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaydenxiao.common.baseapp.AppManager;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.main.activity.LoginActivity;
import com.lannedex.carlife.ui.myzoe.activity.MyEquActivity;
import com.lannedex.carlife.ui.myzoe.activity.MyZoeActivity;
import com.lannedex.carlife.ui.myzoe.activity.SuggestActivity;
import com.lannedex.carlife.ui.relate.activity.RelateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import carlife.server.CarLifeServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCentreTest {
    /**
     * Fetched once per class from TestServer.get and queried by the feedback test to see what the
     * server received.
     */
    private static CarLifeServer server;
    /**
     * A bare activity used only as the launcher; start calls record their intent on its shadow,
     * which open and next then read.
     */
    private Activity host;

    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void setUp() {
        // Clears the activities the app's manager still tracks from earlier tests before this test
        // builds its own.
        AppManager.getAppManager().finishAllActivity();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void reset() {
        // Undoes the IO scheduler override set in myEquipmentPagesReplaceAndAppend, which would
        // otherwise stay in force for later tests in the same JVM.
        RxJavaHooks.reset();
    }

    private void login(String phone) throws Exception {
        // Uses the host as context; the session it sets up is what the centre screens read.
        TestServer.login(host, phone);
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Takes the next started intent off the host, so each call needs exactly one start before
        // it; a second open without a new start gets whatever intent is queued next.
        return Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String next(Activity a) {
        // Also takes the intent off the queue, so consecutive clicks can each be checked against
        // the screen they launched.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myCentreShowsUserAndOpensEntries() throws Exception {
        login("13800000000");
        MyZoeActivity.start(host);
        MyZoeActivity zoe = open(MyZoeActivity.class);
        // Name and phone come from the server's profile for the logged-in number and are filled
        // during setup.
        assertEquals("张三", ((TextView) zoe.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000000", ((TextView) zoe.findViewById(R.id.tv_phone)).getText().toString());
        zoe.findViewById(R.id.item_shebei).performClick();
        assertEquals(MyEquActivity.class.getName(), next(zoe));
        zoe.findViewById(R.id.item_guanlian).performClick();
        assertEquals(RelateActivity.class.getName(), next(zoe));
        zoe.findViewById(R.id.item_yijian).performClick();
        assertEquals(SuggestActivity.class.getName(), next(zoe));
    }

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        login("13800000000");
        MyZoeActivity.start(host);
        MyZoeActivity zoe = open(MyZoeActivity.class);
        zoe.findViewById(R.id.item_tuichu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", shadowOf(dialog).getMessage().toString());
        // Showing the dialog must not end the session; only the positive button does.
        assertTrue(SessionManager.getInstance().isLogined());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout work posted to the main looper runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionManager.getInstance().isLogined());
        assertEquals(LoginActivity.class.getName(), next(zoe));
        // Logout both opens the login screen and finishes the centre.
        assertTrue(zoe.isFinishing());
    }

    @Test
    public void myEquipmentPagesReplaceAndAppend() throws Exception {
        // Requests run on the calling thread, so idling the main looper delivers the answer.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // A user whose equipment list comes back empty, so the empty-state view shows.
        login("13900000001");
        MyEquActivity.start(host);
        MyEquActivity empty = open(MyEquActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noinstallinfo).getVisibility());

        // Logging in again switches the session to a user with at least one device for the list
        // checks.
        login("13800000000");
        MyEquActivity.start(host);
        MyEquActivity equ = open(MyEquActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = equ.findViewById(R.id.xrcv_equ);
        // Kept as the count of the server's page 1, which later steps compare against.
        int served = list.getAdapter().getItemCount();
        assertTrue(served >= 1);
        assertEquals("设备号：868120300000011", firstRow(list));
        assertEquals(View.GONE, equ.findViewById(R.id.noinstallinfo).getVisibility());

        QueryEqptListBean.DataBean page = new Gson().fromJson("{\"list\":[{\"imei\":\"1234\"}]}",
                QueryEqptListBean.DataBean.class);
        // Page 2 appends: the one-item page adds one row to whatever page 1 left, so a served
        // count of 3 becomes 4.
        equ.showEquipments(page, 2);
        assertEquals(served + 1, list.getAdapter().getItemCount());
        // Scrolled to the end: loads page 2, which is empty and appended.
        list.layout(0, 0, 480, 2000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty page 2 adds nothing and, because it is appended, does not bring back the
        // empty-state view.
        assertEquals(served + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, equ.findViewById(R.id.noinstallinfo).getVisibility());

        // Page 1 replaces: the list shrinks to the single injected row whatever it held before.
        equ.showEquipments(page, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("设备号：1234", firstRow(list));
        // Pulled down at the top: reloads page 1 in place of the list.
        long t = SystemClock.uptimeMillis();
        // A downward drag of 590 pixels from near the top in 300 ms, which the pull-to-refresh
        // list treats as a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh fetches page 1 from the server again, so the list returns to the baseline
        // count and first row.
        assertEquals(served, list.getAdapter().getItemCount());
        assertEquals("设备号：868120300000011", firstRow(list));

        // An empty page 1 clears the list and turns the empty-state view back on.
        equ.showEquipments(new Gson().fromJson("{\"list\":[]}", QueryEqptListBean.DataBean.class), 1);
        assertEquals(View.VISIBLE, equ.findViewById(R.id.noinstallinfo).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static String firstRow(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.tv_shebei)).getText().toString();
    }

    @Test
    public void feedbackCountsSubmitsAndCloses() throws Exception {
        login("13800000000");
        SuggestActivity.start(host);
        SuggestActivity suggest = open(SuggestActivity.class);
        TextView remark = suggest.findViewById(R.id.et_remark);
        TextView remain = suggest.findViewById(R.id.tv_remain);
        View submit = suggest.findViewById(R.id.btn_submit);
        // The counter starts at the full 200 characters, and the button stays disabled while the
        // text is empty.
        assertEquals("200", remain.getText().toString());
        assertFalse(submit.isEnabled());
        // 190 characters leave 10, and at that remainder the counter is drawn in c_f74c31.
        remark.setText(new String(new char[190]).replace('\0', 'a'));
        assertEquals("10", remain.getText().toString());
        assertEquals(suggest.getResources().getColor(R.color.c_f74c31), remain.getCurrentTextColor());
        remark.setText("");
        assertFalse(submit.isEnabled());
        String text = "轨迹回放清楚又好用啊";
        // Ten characters leave 190, back in c_999999, and any non-empty text enables submit.
        remark.setText(text);
        assertEquals("190", remain.getText().toString());
        assertEquals(suggest.getResources().getColor(R.color.c_999999), remain.getCurrentTextColor());
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submission goes through the real network path, so the test polls until the server holds
        // the text and the finish panel is visible.
        TestServer.waitFor(() -> server.suggestions().contains(text)
                && suggest.findViewById(R.id.lin_suggest_finish).getVisibility() == View.VISIBLE);
        // The screen stays open for a while after the finish panel shows, then closes itself.
        assertFalse(suggest.isFinishing());
        TestServer.waitFor(suggest::isFinishing);
    }
}
