/*
 * Tests the alerts screen for the demo account, which DashboardActivityTest.fromHome reaches
 * through the home screen's alerts item and which setUp builds fresh for each test. Rows are read
 * as text by joining every TextView of the first list item. The helpers poll through
 * TestBackend.waitUntil because replies arrive asynchronously. The tests cover today's list and a
 * tapped alert opening a map view, the date dialog's quick and custom ranges, pull-to-refresh, and
 * leaving while a load is still pending.
 */
package com.tortelio.satfinder.ui.alerts;

import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.dashboard.DashboardActivityTest;
import com.tortelio.satfinder.ui.reports.ReportsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {
    private AlertsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Intent intent = DashboardActivityTest.fromHome("demo", "123456", "3", "0", R.id.alerts);
        activity = Robolectric.buildActivity(AlertsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_alerts);
    }

    /**
     * Moves today by offset days and formats it with US digits; an offset of -1 gives yesterday in
     * the pattern the rows use.
     */
    private static String day(int offset, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    /**
     * Joins the text of each child of the first item, each followed by " | ": children "A", "B",
     * "C" give "A | B | C | ", which is why expected rows end with the separator. Every child is
     * cast to TextView.
     */
    private String firstRow() {
        StringBuilder text = new StringBuilder();
        ViewGroup item = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < item.getChildCount(); i++)
            text.append(((TextView) item.getChildAt(i)).getText()).append(" | ");
        return text.toString();
    }

    private void waitForFirstRow(String row) {
        // Visibility is checked as well, because the empty state hides the list while it may still
        // hold old children.
        TestBackend.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0 && firstRow().equals(row));
    }

    /**
     * Each tap on the settings button shows a new dialog, so callers fetch it again rather than
     * reuse an older one.
     */
    private Dialog dateDialog() {
        activity.findViewById(R.id.btn_settings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTodaysAlertsOfTheUserAndATappedAlertOpensTheMap() {
        waitForFirstRow("Speed alarm | Demo Car | " + day(0, "yyyy-MM-dd") + " 08:05:00 | ");
        // The list must hold exactly four alerts for today.
        assertEquals(4, list.getAdapter().getItemCount());
        // Tapping the first alert must start a view intent on a map location.
        list.getChildAt(0).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:30.0722,31.283", map.getDataString());
    }

    @Test
    public void dateDialogReloadsForYesterdayCustomOrTodayAndAnEmptyRangeShowsTheEmptyState() {
        waitForFirstRow("Speed alarm | Demo Car | " + day(0, "yyyy-MM-dd") + " 08:05:00 | ");
        dateDialog().findViewById(R.id.tv_yesterday).performClick();
        waitForFirstRow("Speed alarm | Demo Car | " + day(-1, "yyyy-MM-dd") + " 08:05:00 | ");

        Dialog dialog = dateDialog();
        // Applying with no dates is refused with the fill-data toast, and the dialog stays open.
        dialog.findViewById(R.id.btn_apply).performClick();
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A one-hour range on a past day, hour 0 to hour 1, holds no alerts, so the empty state
        // must show and the list must be gone.
        pick(dialog.findViewById(R.id.ed_from), 2024, 0, 5, 0);
        pick(dialog.findViewById(R.id.ed_to), 2024, 0, 5, 1);
        dialog.findViewById(R.id.btn_apply).performClick();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Choosing today must restore the list and hide the empty state again.
        dateDialog().findViewById(R.id.tv_today).performClick();
        waitForFirstRow("Speed alarm | Demo Car | " + day(0, "yyyy-MM-dd") + " 08:05:00 | ");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_state).getVisibility());
    }

    @Test
    public void pullToRefreshLoadsTheAlertsAgain() {
        TestBackend.waitUntil(() -> list.getChildCount() > 0);
        // Keeps the adapter's current list object: a reload submits a new list, so a different
        // reference shows the refresh arrived even when its contents are equal.
        List<?> first = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        ReportsActivityTest.pullToRefresh(activity.findViewById(R.id.pull_to_refresh));
        TestBackend.waitUntil(() -> ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList() != first);
        // The reloaded list has the same four alerts.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTheAlertsLoadClosesTheProgressDialog() {
        // The stand-in answers under its lock: held, the reply comes after the screen is gone.
        synchronized (TestBackend.server()) {
            ActivityController<AlertsActivity> controller = Robolectric.buildActivity(AlertsActivity.class, activity.getIntent()).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog is up while the reply is held back.
            assertTrue(progress.isShowing());
            controller.pause().stop().destroy();
            // Destroying the screen must dismiss the dialog before the reply can arrive.
            assertFalse(progress.isShowing());
        }
    }
}
