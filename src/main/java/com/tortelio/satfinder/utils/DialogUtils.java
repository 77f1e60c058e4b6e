/*
 * Shows a date picker, optionally followed by a time picker, and writes the chosen moment into a
 * TextView as yyyy-MM-dd HH:mm:ss text. The last picked date is kept in the static prev, which
 * later calls use to bound the allowed range, so picking a start date before an end date depends
 * on call order. The time step appends to the text the date step left, and cancelling it appends
 * midnight.
 */
package com.tortelio.satfinder.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DialogUtils {
    /**
     * Shared by all calls across screens; holds the Calendar of the most recent date pick and
     * stays null until the first one.
     */
    private static Calendar prev;

    public static void datePicker(final Context context, final TextView tv, final boolean isMinToday, final boolean isMinPrev, final boolean isMaxPrev, final boolean isWithHour) {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // DatePicker reports a zero-based month, the same as Calendar.MONTH, so the values are set
        // without adjustment.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, (datePicker, yearC, monthC, dayC) -> {
            calendar.set(Calendar.YEAR, yearC);
            calendar.set(Calendar.MONTH, monthC);
            calendar.set(Calendar.DAY_OF_MONTH, dayC);
            // prev refers to this same Calendar object, not a copy.
            prev = calendar;
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (isWithHour) {
                // The trailing space separates the date from the time that timePicker appends
                // afterwards.
                tv.setText(sdf.format(calendar.getTime()).concat(" "));
                timePicker(context, tv);
            } else
                tv.setText(sdf.format(calendar.getTime()).concat(" 00:00:00"));
        }, year, month, day);
        // Taken before any pick, so the minimum is the moment the dialog was built.
        if (isMinToday)
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // If isMinToday is also set, this later setMinDate replaces the today limit.
        if (isMinPrev && prev != null)
            datePickerDialog.getDatePicker().setMinDate(prev.getTimeInMillis());
        if (isMaxPrev && prev != null)
            datePickerDialog.getDatePicker().setMaxDate(prev.getTimeInMillis() + (1000L * 60 * 60 * 24 * 30));
        datePickerDialog.show();
    }

    private static void timePicker(Context context, TextView view) {
        TimePickerDialog tpd = new TimePickerDialog(context, (v, hour, minute) -> {
            String time = "";
            // Hours and minutes are zero-padded and seconds are fixed at 00; for example hour 7,
            // minute 5 gives 07:05:00.
            if (hour < 10)
                time = time.concat("0" + hour + ":");
            else
                time = time.concat(hour + ":");
            if (minute < 10)
                time = time.concat("0" + minute + ":00");
            else
                time = time.concat(minute + ":00");
            // Appended, so the TextView must still hold the date and space written before this
            // dialog opened.
            view.setText(view.getText().toString().concat(TextUtils.arCharToEng(time)));
        }, 0, 0, true);
        // Cancelling still completes the text with midnight, keeping the full date-time shape.
        tpd.setOnCancelListener(dialogInterface -> view.setText(view.getText().toString().concat("00:00:00")));
        tpd.show();
    }
}
