/*
 * Robolectric tests cover the report options screen, opened with the intent
 * DashboardActivityTest.fromHome builds for the demo user. The tests check the three spinner lists
 * and select positions, then tap show report. A valid choice must start ReportsActivity with the
 * report id, serial and a yyyyMMddHHmmss range; a missing choice must start nothing and show the
 * fill_data toast. Custom dates are picked through the date fields, and the Today, Yesterday and
 * This month ranges are computed from the current clock. One test follows the started intent into
 * a trip report and its map link.
 */
package com.tortelio.satfinder.ui.reports_options;

import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.TODAY;
import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.pick;
import static com.tortelio.satfinder.ui.dashboard.DashboardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.dashboard.DashboardActivityTest;
import com.tortelio.satfinder.ui.reports.ReportsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReportsOptionsActivityTest {
    private ReportsOptionsActivity activity;

    @Before
    public void setUp() {
        Intent intent = DashboardActivityTest.fromHome("demo", "123456", "3", "0", R.id.reports);
        activity = Robolectric.buildActivity(ReportsOptionsActivity.class, intent).setup().get();
    }

    /**
     * The result holds every adapter item joined with ", " and has no separator after the last
     * one, so an empty adapter gives "".
     */
    private static String items(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++)
            items.append(adapter.getItem(i)).append(i + 1 < adapter.getCount() ? ", " : "");
        return items.toString();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    /** Chooses the report, vehicle and date positions (0 is each list's title) and taps show report. */
    private Intent show(int type, int vehicle, int date) {
        spinner(R.id.sp_report_type).setSelection(type);
        spinner(R.id.sp_vehicle).setSelection(vehicle);
        spinner(R.id.sp_date).setSelection(date);
        // Idling lets the spinners' selection listeners run, such as the one that shows the custom
        // date fields, before the button reads the choices.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_show_report).performClick();
        // The result is null when validation stopped the screen from starting anything.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String range(Intent intent) {
        return intent.getStringExtra("dateFrom") + " " + intent.getStringExtra("dateTo");
    }

    @Test
    public void listsTheChoicesAndOpensTheChosenReport() {
        // Position 0 of each list is a title, so the real choices start at 1 and show(0, …) means
        // nothing was chosen.
        assertEquals("Report type, Alarm report, Alarm chart, Speed report, Stop report, Geofence report, Distance report, "
                + "Ignition report, Trip report, Temperature report", items(spinner(R.id.sp_report_type)));
        assertEquals("Vehicle, Demo Car, Demo Truck, Demo Bike", items(spinner(R.id.sp_vehicle)));
        assertEquals("Date, Today, Yesterday, This month, Custom date", items(spinner(R.id.sp_date)));

        // Positions 8, 1 and 1 choose Trip report, Demo Car and Today.
        Intent intent = show(8, 1, 1);
        assertEquals(ReportsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8 DEMO01 " + TODAY + "000000 " + TODAY + "235959", intent.getStringExtra("reportId") + " "
                + intent.getStringExtra("serial") + " " + range(intent));
        // The captured intent is started as is, so the report screen gets exactly the extras the
        // options screen wrote.
        ReportsActivity report = Robolectric.buildActivity(ReportsActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> report.findViewById(R.id.sv_trip_report).getVisibility() == View.VISIBLE);
        String day = TODAY.substring(0, 4) + "-" + TODAY.substring(4, 6) + "-" + TODAY.substring(6);
        assertEquals("Trip report Demo Car " + day + " 07:00:00 Tahrir Square, Cairo " + day + " 13:00:00 92 24.73",
                text(report, R.id.tv_report_type) + " " + text(report, R.id.tv_vehicle_name) + " " + text(report, R.id.tv_start_time) + " "
                        + text(report, R.id.tv_start_address) + " " + text(report, R.id.tv_end_time) + " "
                        + text(report, R.id.tv_highest_speed) + " " + text(report, R.id.tv_total_distance));
        report.findViewById(R.id.tv_end_address).performClick();
        Intent map = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The end address link adds the address in parentheses after the coordinates, unlike the
        // list rows in the reports tests.
        assertEquals("http://maps.google.com/maps?q=loc:30.0444,31.2357 (Tahrir Square, Cairo)", map.getDataString());
    }

    @Test
    public void missingChoiceOrEmptyCustomDateShowsTheFillDataMessage() {
        // With the report type left on its title, the click must start nothing and show fill_data.
        assertNull(show(0, 1, 1));
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        // The toast is reset so that each later assertion sees only the toast from the next click.
        ShadowToast.reset();
        // Custom date (position 4) shows its date fields, but with both empty the click is still
        // refused.
        assertNull(show(1, 2, 4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_custom_date).getVisibility());
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        // With only the from date set, the click is still refused.
        pick(activity.findViewById(R.id.ed_from), 2024, 0, 5, 9);
        ShadowToast.reset();
        assertNull(show(1, 2, 4));
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        pick(activity.findViewById(R.id.ed_to), 2024, 0, 6, 10);
        Intent intent = show(1, 2, 4);
        // The picked month argument 0 comes out as "01", so months are zero-based, and the hour
        // fills HH while minutes and seconds are 0000.
        assertEquals("1 DEMO02 20240105090000 20240106100000", intent.getStringExtra("reportId") + " "
                + intent.getStringExtra("serial") + " " + range(intent));
    }

    @Test
    public void yesterdayAndThisMonthGiveTheirRanges() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Yesterday is computed here the same way, so the expected range stays right on any test
        // day.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(yesterday.getTime());
        assertEquals(day + "000000 " + day + "235959", range(show(3, 3, 2)));
        // This month runs from day 01 at 000000, taken from TODAY's year and month, to the end of
        // today.
        assertEquals(TODAY.substring(0, 6) + "01000000 " + TODAY + "235959", range(show(3, 3, 3)));
    }
}
