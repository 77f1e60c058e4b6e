/*
 * Checks the dashboard's speed chart tab. It reads the bars the chart was given through a private
 * field, matches them to the backend's track for the demo vehicle, and taps bars to see which
 * history screen each one opens. A custom two-day range is then applied through the date dialog.
 * The second test hands tab 2 and the chart's history call to
 * DashboardActivityTest.leaveBeforeFailure.
 */
package com.tortelio.satfinder.ui.chart;

import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.TODAY;
import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.TODAY_DASHED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.dashboard.DashboardActivityTest;
import com.tortelio.satfinder.ui.history.HistoryActivity;
import com.tortelio.satfinder.ui.home.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    /** The speed chart's bars as ChartFragment set them: the date and hour each carries, and its value. */
    private static String bars(DashboardActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        BarChart chart = activity.findViewById(R.id.cv_bar_chart);
        BarData data = chart == null ? null : HomeActivityTest.field(chart, "data");
        StringBuilder bars = new StringBuilder();
        if (data != null)
            for (BarEntry entry : data.getDataSet().getValues())
                bars.append(entry.getData()).append('=').append((int) entry.getY()).append(' ');
        return bars.toString().trim();
    }

    /** Taps a bar and gives the vehicle and range of the history it opens. */
    private static String tap(DashboardActivity activity, int index, int count) {
        DashboardActivityTest.tapBar(activity.findViewById(R.id.cv_bar_chart), index, count);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // Serial, start and end of the opened history, joined by single spaces.
        return history.getStringExtra("serial") + " " + history.getStringExtra("from") + " " + history.getStringExtra("to");
    }

    @Test
    public void speedChartShowsEachHoursTopSpeedAndATappedBarOpensThatHourOfItsDay() {
        Intent intent = DashboardActivityTest.fromHome("demo", "123456", "3", "0", R.id.dashboard);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> !bars(activity).isEmpty());
        // Demo Car's track today: hours 07 to 13, top speeds 48, 92, 0, 55, 85, 40, 0.
        String day = TODAY_DASHED + " ";
        assertEquals(day + "07=48 " + day + "08=92 " + day + "09=0 " + day + "10=55 " + day + "11=85 " + day + "12=40 "
                + day + "13=0", bars(activity));
        // The first of seven bars is hour 07, so its history runs from 070000 to 075959 of today:
        // one full hour.
        assertEquals("DEMO01 " + TODAY + "070000 " + TODAY + "075959", tap(activity, 0, 7));

        // over two days, a bar of the second day opens that hour of that day
        activity.findViewById(R.id.btn_settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DashboardActivityTest.pick(dialog.findViewById(R.id.ed_from), 2024, 0, 5, 12);
        DashboardActivityTest.pick(dialog.findViewById(R.id.ed_to), 2024, 0, 6, 9);
        dialog.findViewById(R.id.btn_apply).performClick();
        // Waits until the first label carries the picked year, which shows the custom range has
        // loaded.
        TestBackend.waitUntil(() -> bars(activity).startsWith("2024"));
        // Only hours with track data within the range get a bar, so the two days give four bars,
        // two on each day.
        assertEquals("2024-01-05 12=40 2024-01-05 13=0 2024-01-06 07=48 2024-01-06 08=92", bars(activity));
        // Bar index 3 of 4 is the second day's hour 08, so its history runs from 080000 to 085959
        // of that day.
        assertEquals("DEMO01 20240106080000 20240106085959", tap(activity, 3, 4));
    }

    @Test
    public void aFailureThatArrivesAfterTheDashboardIsGoneIsLeftAlone() throws InterruptedException {
        DashboardActivityTest.leaveBeforeFailure(2, "history/history/demo/%s/DEMO01");
    }
}
