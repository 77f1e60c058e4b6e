/*
 * Collects report options (report type, vehicle and date range) and launches ReportsActivity with
 * them. onCreate fills three spinners through SpinnerAdapter, with vehicle names read from
 * HomeActivity.vehiclesManagement. The show button turns the chosen date option into dateFrom and
 * dateTo, where preset options give 14-digit yyyyMMddHHmmss strings, and then calls ShowReport.
 * Spinner position 0 is treated as nothing chosen, so every position check and the vehicle lookup
 * are offset by one. The bottom navigation bar replaces this screen with the other top-level
 * screens.
 */
package com.tortelio.satfinder.ui.reports_options;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.databinding.ActivityReportsOptionsBinding;
import com.tortelio.satfinder.ui.alerts.AlertsActivity;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.reports.ReportsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.utils.DialogUtils;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReportsOptionsActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private Intent intent;
    private ActivityReportsOptionsBinding binding;
    /**
     * Date-only part of the range strings; the preset ranges append 000000 for the start of a day
     * or 235959 for its end.
     */
    private final String pattern = "yyyyMMdd";
    /**
     * Set by the show-report handler just before ShowReport reads them, and they keep their last
     * values between clicks.
     */
    private String dateFrom, dateTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reports_options);

        // The listener is attached before the selection is set, so setSelectedItemId calls
        // onNavigationItemSelected with reports, and that method answers without navigating.
        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        binding.bnNavigation.setSelectedItemId(R.id.reports);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        //To fill report type combo
        ArrayList<String> itemNames = new ArrayList<>();
        itemNames.add(getString(R.string.alarm_report));
        itemNames.add(getString(R.string.alarm_chart));
        itemNames.add(getString(R.string.speed_report));
        itemNames.add(getString(R.string.stop_report));
        itemNames.add(getString(R.string.geofence_report));
        itemNames.add(getString(R.string.distance_report));
        itemNames.add(getString(R.string.ignition_report));
        itemNames.add(getString(R.string.trip_report));
        itemNames.add(getString(R.string.temperature_report));
        // Order matters here: ShowReport sends the spinner position as reportId, so alarm_report
        // becomes 1 and temperature_report becomes 9, and inserting or reordering entries changes
        // the ids.
        SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.report_type), itemNames);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spReportType.setAdapter(adapter);

        //To fill date combo
        itemNames = new ArrayList<>();
        itemNames.add(getString(R.string.today));
        itemNames.add(getString(R.string.yesterday));
        itemNames.add(getString(R.string.this_month));
        itemNames.add(getString(R.string.custom_date));
        // With position 0 treated as unselected, today, yesterday, this month and custom date sit
        // at positions 1 to 4, which the listener below and the show handler rely on.
        adapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.date), itemNames);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spDate.setAdapter(adapter);
        binding.spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the From/To fields only for the custom date entry at position 4 and hides
                // them for every other choice.
                if (binding.spDate.getSelectedItemPosition() == 4)
                    binding.clCustomDate.setVisibility(View.VISIBLE);
                else
                    binding.clCustomDate.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The vehicle spinner gets an adapter only when the shared vehicle list exists, and
        // ShowReport maps its position back to this same list, so both depend on the list keeping
        // its order.
        if (HomeActivity.vehiclesManagement != null) {
            itemNames = new ArrayList<>();
            for (Vehicle vehicle : HomeActivity.vehiclesManagement.getVehicles())
                itemNames.add(vehicle.getName());
            adapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.vehicle), itemNames);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            binding.spVehicle.setAdapter(adapter);
        }

        // Each field opens DialogUtils.datePicker and is passed to it as the view to fill.
        binding.edFrom.setOnClickListener(view -> DialogUtils.datePicker(ReportsOptionsActivity.this, binding.edFrom, false, false, false, true));
        binding.edTo.setOnClickListener(view -> DialogUtils.datePicker(ReportsOptionsActivity.this, binding.edTo, false, false, false, true));

        binding.btnShowReport.setOnClickListener(view -> {
            if (HomeActivity.vehiclesManagement != null) {
                // A real choice is required in all three spinners; position 0 on any of them shows
                // fill_data instead of a report.
                if (binding.spReportType.getSelectedItemPosition() > 0 && binding.spVehicle.getSelectedItemPosition() > 0 && binding.spDate.getSelectedItemPosition() > 0) {
                    if (binding.spDate.getSelectedItemPosition() == 4) {
                        // The custom range needs both fields filled; '/', space, '-' and ':' are
                        // stripped from each text so only the characters between separators remain
                        // before TextUtils.arCharToEng is applied.
                        if (!binding.edFrom.getText().toString().isEmpty() && !binding.edTo.getText().toString().isEmpty()) {
                            //format start date
                            dateFrom = binding.edFrom.getText().toString()
                                    .replace("/", "")
                                    .replace(" ", "")
                                    .replace("-", "")
                                    .replace(":", "");
                            dateFrom = TextUtils.arCharToEng(dateFrom);
                            //format end date
                            dateTo = binding.edTo.getText().toString()
                                    .replace("/", "")
                                    .replace(" ", "")
                                    .replace("-", "")
                                    .replace(":", "");
                            dateTo = TextUtils.arCharToEng(dateTo);
                            ShowReport();
                        } else
                            Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();

                    } else {
                        // Preset ranges: today and yesterday span 000000 to 235959 of that day,
                        // and this month runs from the first of the month to the end of today.
                        switch (binding.spDate.getSelectedItemPosition()) {
                            case 1:
                                dateFrom = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("000000");
                                dateTo = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("235959");
                                break;
                            case 2:
                                // Adding -1 DATE to the current time gives yesterday, with
                                // Calendar rolling back across month and year boundaries.
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, -1);
                                dateFrom = new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()).concat("000000");
                                dateTo = new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()).concat("235959");
                                break;
                            case 3:
                                // In SimpleDateFormat the digits 01 are not pattern letters, so
                                // they are copied literally, giving the current year and month
                                // followed by 01, the month's first day.
                                dateFrom = new SimpleDateFormat("yyyyMM01", Locale.US).format(new Date()).concat("000000");
                                dateTo = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("235959");
                                break;
                        }
                        ShowReport();
                    }
                } else
                    Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Other top-level screens are started with this one finished so they replace it; real_time
     * goes back instead, and reports keeps this screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.dashboard:
                startActivity(intent = new Intent(this, DashboardActivity.class));
                finish();
                return true;

            case R.id.real_time:
                onBackPressed();
                return true;

            case R.id.alerts:
                startActivity(intent = new Intent(this, AlertsActivity.class));
                finish();
                return true;

            case R.id.settings:
                startActivity(intent = new Intent(this, SettingsActivity.class));
                finish();
                return true;

            case R.id.reports:
                return true;
        }
        return false;
    }

    private void ShowReport() {
        // reportId is the spinner position as text, so it follows the order of the list built in
        // onCreate.
        String reportId = String.valueOf(binding.spReportType.getSelectedItemPosition());
        String reportName = binding.spReportType.getSelectedItem().toString();
        String vehicleName = binding.spVehicle.getSelectedItem().toString();
        // The vehicle spinner position minus one indexes HomeActivity's vehicle list, matching the
        // offset for position 0, and that vehicle's serial is sent as the serial extra.
        String vehicleId = (HomeActivity.vehiclesManagement.getVehicles().get(binding.spVehicle.getSelectedItemPosition() - 1).getSerial());

        intent = new Intent(this, ReportsActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportName", reportName);
        intent.putExtra("vehicleName", vehicleName);
        intent.putExtra("serial", vehicleId);
        intent.putExtra("dateFrom", dateFrom);
        intent.putExtra("dateTo", dateTo);
        // textFrom and textTo carry the fields' raw text, whatever was last picked there, even
        // when a preset range was chosen.
        intent.putExtra("textFrom", binding.edFrom.getText().toString());
        intent.putExtra("textTo", binding.edTo.getText().toString());
        startActivity(intent);
    }
}
