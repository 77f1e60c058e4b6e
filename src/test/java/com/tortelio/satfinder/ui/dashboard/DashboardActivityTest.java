/*
 * Tests the dashboard and also holds helpers that other screen tests import. fromHome signs in and
 * captures the intent a home navigation item starts, pick fills a field through the date and then
 * the time picker, tapBar sends a tap to a bar chart, and leaveBeforeFailure makes a garbled reply
 * arrive after the dashboard is destroyed. TODAY and TODAY_DASHED are fixed when the class loads,
 * in the compact form that request ranges use and the dashed form that displayed times use. The
 * tests cover fleet counts, the summary for the saved vehicle, the alarms tab, an account with one
 * vehicle, and the date dialog's ranges.
 */
package com.tortelio.satfinder.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.history.HistoryActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Request ranges append a six-digit time to this value, e.g. TODAY + "000000" through TODAY +
     * "235959" for a whole day.
     */
    public static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    public static final String TODAY_DASHED = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** Signs in, lets the real-time screen load the vehicles, then taps an item of its bottom navigation. */
    public static Intent fromHome(String user, String password, String role, String savedVehicle, int item) {
        // Stored before home starts, as a string index, so the dashboard picks its first vehicle
        // from it.
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreference("selected_vehicle", savedVehicle);
        HomeActivity home = TestBackend.home(user, password, role);
        home.findViewById(item).performClick();
        // The intent is returned rather than launched, so the caller builds the target screen from
        // it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Fills a date field through the app's date and time pickers. */
    public static void pick(View field, int year, int month, int day, int hour) {
        field.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 0 is the first month.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's work so the time picker is showing before it is
        // fetched.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 0, so picked times fall on the hour: hour 9 becomes 090000 in the
        // range.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the field holds the chosen text before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the middle of a bar as the chart draws them: bars share the width equally, in x order. */
    public static void tapBar(BarChart chart, int index, int count) {
        // With a width of 700 and count 7, index 0 gives x = 700 × 0.5 / 7 = 50, the centre of the
        // first bar.
        float x = chart.getWidth() * (index + 0.5f) / count, y = chart.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap for the chart's gesture handling.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens Demo Car's dashboard on the tab and leaves it before the reply to the call (its path, with %s for
     * the password) comes back, not JSON, so the call fails: the stand-in answers under its lock, held till then.
     */
    public static void leaveBeforeFailure(int tab, String call) throws InterruptedException {
        Intent intent = fromHome("demo", "123456", "3", "0", R.id.dashboard);
        BackendServer server = TestBackend.server();
        // The path must match the request exactly, so the password's MD5 takes the place of %s.
        server.garbleNext(String.format(call, TextUtils.encryptWithMd5("123456")));
        synchronized (server) {
            ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
            ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(tab).select();
            // The screen is destroyed while the garbled reply is still held back by the lock.
            controller.pause().stop().destroy();
        }
        // The server's private garbled field goes back to null once it has sent that reply.
        TestBackend.waitUntil(() -> ReflectionHelpers.getField(server, "garbled") == null);
        // The pause gives the app's network thread time to turn the reply into a failure; idling
        // then runs anything it posted to the main thread, so an error from touching the gone
        // screen shows up in this test.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the values in key order with single spaces; a missing extra appears as "null".
     */
    private static String extras(Intent intent, String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys)
            values.append(intent.getStringExtra(key)).append(' ');
        return values.toString().trim();
    }

    private DashboardActivity open(String user, String password, String savedVehicle) {
        // Every dashboard test here signs in with role "3".
        Intent intent = fromHome(user, password, "3", savedVehicle, R.id.dashboard);
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    private void waitForStart(DashboardActivity activity, String start) {
        // The start time changing to the expected value is the signal that the summary for the new
        // vehicle or range has loaded.
        TestBackend.waitUntil(() -> text(activity, R.id.tv_start_time).equals(start));
    }

    @Test
    public void showsFleetCountsAndLoadsThePagesForTheSavedVehicle() {
        // Saved index "1" selects the second vehicle in the spinner.
        DashboardActivity activity = open("demo", "123456", "1");
        // Read in the order total, online, offline, moving and stopped: 3, 2, 1, 1, 1.
        assertEquals("3 2 1 1 1", text(activity, R.id.tv_total_cars) + " " + text(activity, R.id.tv_online_cars) + " "
                + text(activity, R.id.tv_offline_cars) + " " + text(activity, R.id.tv_moving_cars) + " " + text(activity, R.id.tv_stopped_cars));
        Spinner spinner = activity.findViewById(R.id.sp_vehicles);
        assertEquals("Demo Truck", spinner.getSelectedItem());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Summary Alarms Speed chart", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        waitForStart(activity, TODAY_DASHED + " 06:30:00");
        assertEquals("75 " + TODAY_DASHED + " 12:30:00 Giza Square, Giza Giza Square, Giza", text(activity, R.id.tv_highest_speed) + " "
                + text(activity, R.id.tv_end_time) + " " + text(activity, R.id.tv_start_address) + " " + text(activity, R.id.tv_end_address));
        assertEquals("14.96", text(activity, R.id.tv_total_distance));

        activity.findViewById(R.id.cv_total_distance).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The total-distance card opens the whole day of history, 000000 to 235959, for the
        // selected vehicle.
        assertEquals("DEMO02 Demo Truck " + TODAY + "000000 " + TODAY + "235959", extras(history, "serial", "name", "from", "to"));

        // Selecting the first vehicle reloads the summary, which then has a different start time
        // and top speed.
        spinner.setSelection(0);
        waitForStart(activity, TODAY_DASHED + " 07:00:00");
        assertEquals("92", text(activity, R.id.tv_highest_speed));
    }

    @Test
    public void alarmsPageListsAlarmsOpensTheMapForATappedOneOrShowsTheEmptyState() {
        DashboardActivity activity = open("demo", "123456", "0");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestBackend.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rv_alarms)).getChildCount() > 0);
        RecyclerView alarms = activity.findViewById(R.id.rv_alarms);
        assertEquals(3, alarms.getAdapter().getItemCount());
        assertEquals("Speed alarm", ((TextView) alarms.getChildAt(0).findViewById(R.id.tv_alarmType)).getText().toString());
        alarms.getChildAt(0).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:30.0722,31.283", map.getDataString());

        ((Spinner) activity.findViewById(R.id.sp_vehicles)).setSelection(2);
        TestBackend.waitUntil(() -> activity.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_alarms).getVisibility());
    }

    @Test
    public void oneVehicleHidesTheSpinnerAndLoadsThatVehicle() {
        // the saved index comes from an account with more vehicles
        DashboardActivity activity = open("sara", "sara123", "1");
        // With one vehicle the selector is hidden, and saved index 1, out of range for a
        // one-vehicle list, still leads to a loaded screen.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_select_vehicle).getVisibility());
        assertEquals("1", text(activity, R.id.tv_offline_cars));
        TestBackend.waitUntil(() -> activity.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dateDialogReloadsThePagesForYesterdayTodayOrACustomRange() {
        DashboardActivity activity = open("demo", "123456", "1");
        waitForStart(activity, TODAY_DASHED + " 06:30:00");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        activity.findViewById(R.id.btn_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yesterday).performClick();
        waitForStart(activity, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime()) + " 06:30:00");
        // Yesterday's range ends at 235959 of that day, read from the static field.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(yesterday.getTime()) + "235959", DashboardActivity.to);

        activity.findViewById(R.id.btn_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_today).performClick();
        waitForStart(activity, TODAY_DASHED + " 06:30:00");

        activity.findViewById(R.id.btn_settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the start is filled, so applying is refused with the fill-data toast and the dialog
        // stays open.
        pick(dialog.findViewById(R.id.ed_from), 2024, 0, 5, 9);
        dialog.findViewById(R.id.btn_apply).performClick();
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        pick(dialog.findViewById(R.id.ed_to), 2024, 0, 6, 10);
        dialog.findViewById(R.id.btn_apply).performClick();
        assertFalse(dialog.isShowing());
        // Both ends use yyyyMMddHHmmss, and pick leaves minutes and seconds at 00.
        assertEquals("20240105090000 20240106100000", DashboardActivity.from + " " + DashboardActivity.to);
        waitForStart(activity, "2024-01-05 09:15:00");
        // The summary covers the custom range, so its start and end both fall inside it.
        assertEquals("2024-01-06 10:00:00", text(activity, R.id.tv_end_time));
    }

    @Test
    public void summaryAndAlarmsLeaveAFailureThatArrivesAfterTheDashboardIsGone() throws InterruptedException {
        // The two calls on tab 0, ending /8 and /1, are the summary's and the alarms' requests,
        // each garbled in its own run.
        leaveBeforeFailure(0, "reports/demo/%s/DEMO01/8");
        leaveBeforeFailure(0, "reports/demo/%s/DEMO01/1");
    }
}
