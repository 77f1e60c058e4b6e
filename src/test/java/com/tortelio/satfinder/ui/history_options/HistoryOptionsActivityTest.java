/*
 * Robolectric tests for the screen that chooses which history to show and then launches
 * HistoryActivity. Each test starts it signed in as demo for the vehicle DEMO01. show sets the
 * status and date spinners, presses the button and returns the started intent, or null when
 * nothing started. The checks cover the from/to range strings, the "all" flag, the speed extra and
 * the fill_data toast for missing choices.
 */
package com.tortelio.satfinder.ui.history_options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.history.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HistoryOptionsActivityTest {
    private HistoryOptionsActivity activity;

    @Before
    public void setUp() {
        TestBackend.signIn("demo", "123456", "3");
        Intent intent = new Intent().putExtra("name", "Demo Car").putExtra("serial", "DEMO01");
        activity = Robolectric.buildActivity(HistoryOptionsActivity.class, intent).setup().get();
    }

    private Intent show(int status, int date) {
        ((Spinner) activity.findViewById(R.id.sp_vehicle_status)).setSelection(status);
        ((Spinner) activity.findViewById(R.id.sp_date)).setSelection(date);
        // Spinner selection callbacks are delivered through the main looper, so idling before the
        // click lets the screen see the new choices.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_show_history).performClick();
        // getNextStartedActivity gives null when the click started nothing, which the tests use to
        // spot refused input.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String day(int daysAgo) {
        // Local calendar date daysAgo days back in yyyyMMdd; for example, 0 gives today. The tests
        // append 000000 and 235959 to form whole-day bounds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    private void assertRange(Intent intent, String from, String to) {
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DEMO01", intent.getStringExtra("serial"));
        assertEquals("Demo Car", intent.getStringExtra("name"));
        assertEquals(from, intent.getStringExtra("from"));
        assertEquals(to, intent.getStringExtra("to"));
    }

    private void pick(int field, int day, int hour) {
        activity.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 is May, because Calendar months count from zero.
        date.updateDate(2024, 4, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 30, so pick(R.id.ed_from, 1, 8) is expected to give 20240501083000.
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void movingTodayOpensHistoryAtTheChosenSpeed() {
        ((SeekBar) activity.findViewById(R.id.sb_speed)).setProgress(60);
        // Status 1 with date 1 is expected to give today's whole day with "all" set to false.
        Intent intent = show(1, 1);
        assertRange(intent, day(0) + "000000", day(0) + "235959");
        assertFalse(intent.getBooleanExtra("all", true));
        assertEquals(60, intent.getIntExtra("speed", 0));
    }

    @Test
    public void allPointsForYesterdayOrACustomRange() {
        // Status 2 sets "all" to true, and date 2 gives yesterday's whole day.
        Intent intent = show(2, 2);
        assertRange(intent, day(1) + "000000", day(1) + "235959");
        assertTrue(intent.getBooleanExtra("all", false));
        // Date 3 with no bounds picked is refused with the fill_data toast, but the custom-date
        // panel becomes visible.
        assertNull(show(2, 3));
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_custom_date).getVisibility());
        pick(R.id.ed_from, 1, 8);
        pick(R.id.ed_to, 2, 18);
        // The range combines the picked day and hour with 30 minutes: from 1 May 08:30 to 2 May
        // 18:30.
        assertRange(show(2, 3), "20240501083000", "20240502183000");
    }

    @Test
    public void aMissingChoiceAsksToFillTheData() {
        // Position 0 in either spinner counts as no choice. Each refusal shows its own toast, so
        // two are counted.
        assertNull(show(0, 1));
        assertEquals(activity.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertNull(show(1, 0));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
