/*
 * Robolectric tests open the reports screen directly with the extras the options screen would
 * pass, for several report types and demo vehicles. The tests cover list rows and their map links,
 * the alarms bar chart, the computed summary cards, the empty state, pull to refresh, and the
 * progress dialog being closed when the screen is destroyed mid-load. Every test signs in as the
 * demo user first, and one switches user. All checks wait on visibility or row counts, because
 * results arrive asynchronously from TestBackend.
 */
package com.tortelio.satfinder.ui.reports;

import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.TODAY;
import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.entities.Stop;
import com.tortelio.satfinder.ui.dashboard.DashboardActivityTest;

import org.junit.Before;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportsActivityTest {
    /**
     * The range covers all of TODAY, from 000000 to 235959 appended to its yyyyMMdd digits.
     */
    private static final String FROM = TODAY + "000000", TO = TODAY + "235959";
    /**
     * DAY reshapes yyyyMMdd into yyyy-MM-dd followed by a space, which is the date prefix the rows
     * print before the time.
     */
    private static final String DAY = TODAY.substring(0, 4) + "-" + TODAY.substring(4, 6) + "-" + TODAY.substring(6) + " ";

    @Before
    public void setUp() {
        TestBackend.signIn("demo", "123456", "3");
    }

    /**
     * Pull to refresh: the layout calls its listener when its spinner animation ends, which needs frames
     * drawn on a real surface; so the test hands the pull to the listener the app set.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // Refreshing must be off straight after the listener returns, so the listener has to clear
        // the spinner state itself.
        assertFalse(layout.isRefreshing());
    }

    /** Opens a report with the extras ReportsOptionsActivity passes. */
    private ReportsActivity report(int type, String serial) {
        return open(type, serial).get();
    }

    private ActivityController<ReportsActivity> open(int type, String serial) {
        // Every extra is a String, including the numeric report id; the serial is also used as the
        // vehicle name, and the range is always the whole of today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class).putExtra("reportId", String.valueOf(type))
                .putExtra("reportName", "Report").putExtra("vehicleName", serial).putExtra("serial", serial)
                .putExtra("dateFrom", FROM).putExtra("dateTo", TO);
        return Robolectric.buildActivity(ReportsActivity.class, intent).setup();
    }

    private void waitShown(ReportsActivity activity, int id) {
        TestBackend.waitUntil(() -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /**
     * Visible child position is used, not adapter position, so only laid-out rows can be read;
     * each cell's text is followed by " | ", leaving a trailing separator, and a child that is not
     * a TextView throws ClassCastException.
     */
    private static String row(RecyclerView list, int position) {
        StringBuilder text = new StringBuilder();
        ViewGroup item = (ViewGroup) list.getChildAt(position);
        for (int i = 0; i < item.getChildCount(); i++)
            text.append(((android.widget.TextView) item.getChildAt(i)).getText()).append(" | ");
        return text.toString();
    }

    @Test
    public void listReportsShowTheRowsAndATappedRowOpensTheMap() {
        // Each entry holds the report type, the number of rows expected, the first row's text and
        // the coordinates its map link must carry.
        String[][] expected = {
                {"1", "3", "Speed alarm | Abbassia, Cairo | " + DAY + "08:05:00 | ", "loc:30.0722,31.283"},
                {"3", "2", "92 km/h | Abbassia, Cairo | " + DAY + "08:05:00 | ", "loc:30.0722,31.283"},
                {"4", "2", "Stopped for 20 minutes, 0 seconds (from " + DAY + "07:00:00 to " + DAY + "07:20:00) | Tahrir Square, Cairo | 0 days, 0 hours, 20 minutes, 0 seconds | ", "loc:30.0444,31.2357"},
                {"5", "1", "Stopped for 1 hours, 10 minutes, 0 seconds (from " + DAY + "08:20:00 to " + DAY + "09:30:00) | Nasr City, Cairo | 0 days, 1 hours, 10 minutes, 0 seconds | ", "loc:30.0561,31.33"}};
        for (String[] report : expected) {
            ReportsActivity activity = report(Integer.parseInt(report[0]), "DEMO01");
            waitShown(activity, R.id.rv_reports);
            RecyclerView list = activity.findViewById(R.id.rv_reports);
            // The exact row count is awaited because rows arrive asynchronously; checking earlier
            // could read a partly filled list.
            TestBackend.waitUntil(() -> list.getChildCount() == Integer.parseInt(report[1]));
            assertEquals(report[2], row(list, 0));
            list.getChildAt(0).performClick();
            // Tapping the first row must start a maps link with the row's coordinates as the q
            // parameter.
            assertEquals("http://maps.google.com/maps?q=" + report[3], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aStopOfTenDaysKeepsItsDays() {
        StopsAdapter adapter = new StopsAdapter();
        adapter.submitList(Collections.singletonList(new Stop("1", "30.0444", "31.2357", "A", "B",
                "10 days, 0 hours, 20 minutes, 0 seconds", "Tahrir Square, Cairo")));
        // The adapter is exercised alone, with a bare FrameLayout as parent, so no activity or
        // backend is involved.
        StopsAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        // Zero parts are dropped from the start of the duration only: "10 days, 0 hours, 20
        // minutes, 0 seconds" loses "0 hours" but keeps "0 seconds"; the list test shows "0 days,
        // 0 hours" both dropped.
        assertEquals("Stopped for 10 days, 20 minutes, 0 seconds (from A to B)",
                ((TextView) holder.itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void alarmsChartHasABarPerHourAndATappedBarShowsItsTime() {
        ReportsActivity activity = report(2, "DEMO01");
        waitShown(activity, R.id.cv_bar_chart);
        // Pending main-looper work runs before the tap, so the chart holds its data when a bar is
        // hit.
        ShadowLooper.idleMainLooper();
        DashboardActivityTest.tapBar(activity.findViewById(R.id.cv_bar_chart), 1, 3);
        // The tapped bar's toast must name the day and the hour.
        assertEquals(DAY + "11:00", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardReportsShowTheComputedValues() {
        ReportsActivity activity = report(6, "DEMO01");
        waitShown(activity, R.id.cv_distance_report);
        // Report 6 must state the distance with two decimals, and the time line must echo the raw
        // FROM and TO strings unformatted.
        assertEquals("Demo Car covered 24.73 km | " + FROM + " - " + TO, text(activity, R.id.tv_distance) + " | " + text(activity, R.id.tv_distance_time));

        activity = report(7, "DEMO01");
        waitShown(activity, R.id.cv_ignition_report);
        // Report 7 is checked through its separate days, hours and minutes fields.
        assertEquals("0 4 10", text(activity, R.id.tv_days) + " " + text(activity, R.id.tv_hours) + " " + text(activity, R.id.tv_minutes));

        activity = report(9, "DEMO02");
        waitShown(activity, R.id.cv_temperature_report);
        assertEquals("8.6 °C 4.1 °C", text(activity, R.id.tv_max_temperature) + " " + text(activity, R.id.tv_min_temperature));
    }

    @Test
    public void emptyResultsShowTheEmptyState() {
        // Demo Bike has no alarms, no speed over its limit, no geofence visits, no temperature sensor.
        for (int type : new int[]{1, 2, 3, 5, 9}) {
            ReportsActivity activity = report(type, "DEMO03");
            waitShown(activity, R.id.ll_empty_state);
        }
        // Ambulance 3 has no track, so no trip.
        TestBackend.signIn("admin", "admin123", "1");
        // The second sign-in switches to the role 1 account, because TRK1002 is reached only
        // through that account.
        waitShown(report(8, "TRK1002"), R.id.ll_empty_state);
    }

    @Test
    public void pullToRefreshLoadsTheReportAgain() {
        ReportsActivity activity = report(1, "DEMO01");
        waitShown(activity, R.id.rv_reports);
        RecyclerView list = activity.findViewById(R.id.rv_reports);
        // The first adapter is kept so the wait can require a new adapter instance, not just the
        // same three rows still shown.
        Object first = list.getAdapter();
        pullToRefresh(activity.findViewById(R.id.pull_to_refresh));
        TestBackend.waitUntil(() -> list.getAdapter() != first && list.getChildCount() == 3);
    }

    @Test
    public void leavingWhileTheReportLoadsClosesItsProgressDialog() {
        // The stand-in answers under its lock: held, the reply comes after the screen is gone.
        synchronized (TestBackend.server()) {
            // While the server's monitor is held, no reply can arrive, so the progress dialog is
            // still showing when the screen is destroyed.
            ActivityController<ReportsActivity> controller = open(1, "DEMO01");
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            controller.pause().stop().destroy();
            // Destroying the screen must dismiss the dialog itself; the pending reply cannot do
            // it.
            assertFalse(progress.isShowing());
        }
    }
}
