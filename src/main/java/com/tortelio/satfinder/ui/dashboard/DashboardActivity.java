/*
 * Shows fleet counts from HomeActivity's static vehiclesManagement and a tabbed pager of summary,
 * alarms and speed chart pages for one vehicle over a date range. The range lives in the public
 * static from and to strings, shaped yyyyMMddHHmmss, which ChartFragment reads when it sends its
 * request. The date dialog rewrites them and calls loadPager, which builds a new adapter with new
 * fragment instances. With at most one vehicle the selector is hidden and index 0 is loaded;
 * otherwise the spinner chooses. The bottom bar opens other screens and finishes this one.
 */
package com.tortelio.satfinder.ui.dashboard;

import static com.tortelio.satfinder.ui.home.HomeActivity.vehiclesManagement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.databinding.ActivityDashboardBinding;
import com.tortelio.satfinder.databinding.DialogDateBinding;
import com.tortelio.satfinder.ui.alarms.AlarmsFragment;
import com.tortelio.satfinder.ui.alerts.AlertsActivity;
import com.tortelio.satfinder.ui.chart.ChartFragment;
import com.tortelio.satfinder.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.summary.SummaryFragment;
import com.tortelio.satfinder.utils.DialogUtils;
import com.tortelio.satfinder.utils.NetworkUtils;
import com.tortelio.satfinder.utils.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DashboardActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener
{
    //variables
    private MyPreferences preferences;
    private ActivityDashboardBinding binding;
    /**
     * Holds "today", "yesterday" or "custom". It picks the highlighted button in the dialog and
     * lets a repeated tap on the same preset skip reloading.
     */
    private String day = "today";
    /**
     * Shared with ChartFragment and reset to today in every onCreate, so a newly opened dashboard
     * always starts from today.
     */
    public static String from;
    public static String to;
    private final String pattern = "yyyyMMdd";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // binding with XML layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        preferences = new MyPreferences(this);
        // save default (today)
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        // Day boundaries are added to the formatted date: 2024-01-05 gives 20240105000000 to
        // 20240105235959.
        from = simpleDateFormat.format(new Date()).concat("000000");
        to = simpleDateFormat.format(new Date()).concat("235959");
        // onClickListeners
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // Without vehiclesManagement no pager exists to reload, so the date dialog is not offered.
        binding.btnSettings.setOnClickListener(v -> {
            if(vehiclesManagement != null)
                showDateDialog();
        });
        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        // If the listener fires here, its dashboard case only accepts the selection and does not
        // leave the screen.
        binding.bnNavigation.setSelectedItemId(R.id.dashboard);

        // An Arabic locale lays the tabs out right to left.
        if(preferences.getPreference("locale").equals("ar"))
            binding.tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // When vehiclesManagement is null, the counts are left as laid out and no pager is loaded.
        if(vehiclesManagement != null)
        {
            binding.tvTotalCars.setText(String.valueOf(vehiclesManagement.getTotal()));
            binding.tvOnlineCars.setText(String.valueOf(vehiclesManagement.getOnline()));
            binding.tvOfflineCars.setText(String.valueOf(vehiclesManagement.getOffline()));
            binding.tvMovingCars.setText(String.valueOf(vehiclesManagement.getMoving()));
            binding.tvStoppedCars.setText(String.valueOf(vehiclesManagement.getStopped()));
            // An empty list also takes this branch, and loadPager(0) then hits its
            // index-out-of-bounds catch and shows the error snackbar.
            if(vehiclesManagement.getVehicles().size() <= 1)
            {
                binding.clSelectVehicle.setVisibility(View.GONE);
                loadPager(0);
            }
            else
            {
                ArrayList<String> vehiclesNames = new ArrayList<>();
                for(Vehicle vehicle : vehiclesManagement.getVehicles())
                    vehiclesNames.add(vehicle.getName());
                // set adapter
                SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, vehiclesNames);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                binding.spVehicles.setAdapter(adapter);
                // The stored preference must be a numeric index. The spinner reports its initial
                // selection to the listener after layout, which first loads the pager in this
                // branch.
                binding.spVehicles.setSelection(Integer.parseInt(preferences.getPreference("selected_vehicle")));
                binding.spVehicles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the spinner's position, which equals the position argument here.
                        loadPager(binding.spVehicles.getSelectedItemPosition());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /**
     * Loads pages for the vehicle at the given index, taking its name from the vehicle when there
     * is only one and from the spinner otherwise. A null vehiclesManagement or a bad index is
     * caught and shown as an error snackbar whose retry repeats the same index.
     */
    public void loadPager(int selectedVehicle)
    {
        try
        {
            if(NetworkUtils.isNetworkConnected(this))
            {
                // initialize view pager adapter
                PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                        vehiclesManagement.getVehicles().get(selectedVehicle).getSerial(), vehiclesManagement.getVehicles().size() <= 1 ? vehiclesManagement.getVehicles().get(selectedVehicle).getName() : binding.spVehicles.getSelectedItem().toString());
                // add fragments
                pagerAdapter.addFragment(new SummaryFragment(), getString(R.string.summary));
                pagerAdapter.addFragment(new AlarmsFragment(), getString(R.string.alarms));
                pagerAdapter.addFragment(new ChartFragment(), getString(R.string.speed_chart));
                // notify that data changed and set adapter
                pagerAdapter.notifyDataSetChanged();
                binding.pager.setAdapter(pagerAdapter);
                // Rebuilds the tabs from the adapter's page titles.
                binding.tabLayout.setupWithViewPager(binding.pager);
            }
            else
            {
                // Without a network connection nothing changes on screen, and retry checks the
                // network again.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, BaseTransientBottomBar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> loadPager(selectedVehicle));
                snackbar.show();
            }
        }
        catch (NullPointerException | IndexOutOfBoundsException e)
        {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.error_occurred, BaseTransientBottomBar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setAction(getString(R.string.retry), view -> loadPager(selectedVehicle));
            snackbar.show();
        }
    }

    /**
     * Builds a new dialog on every call. Because it cannot be cancelled, only its own buttons
     * close it.
     */
    private void showDateDialog()
    {
        // initializing dialog object
        Dialog dateDialog = new Dialog(this, R.style.WideDialog);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initializing view object
        DialogDateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_date, null, false);
        dateDialog.setContentView(binding.getRoot());
        // allow dialog to be transparent from non-rectangular views
        Objects.requireNonNull(dateDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dateDialog.setCancelable(false);
        // highlight the currently selected day
        switch (day)
        {
            case "yesterday":
                binding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                binding.tvYesterday.setBackgroundResource(R.drawable.color_primary_ripple);
                break;
            case "today":
                binding.tvToday.setBackgroundResource(R.drawable.color_primary_ripple);
                binding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
            default:
                binding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                binding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
        }

        // ivClose on click listener -> to close dialog
        binding.ivClose.setOnClickListener(view -> dateDialog.cancel());
        // edFrom on click listener
        binding.edFrom.setOnClickListener(v -> DialogUtils.datePicker(DashboardActivity.this, binding.edFrom, false, false, false, true));
        //  edTo on click listener
        binding.edTo.setOnClickListener(v -> DialogUtils.datePicker(DashboardActivity.this, binding.edTo, false, false, false, true));
        // tvToday on click listener, set from and to time, reload pager
        binding.tvToday.setOnClickListener(v -> {
            // Tapping the preset that is already active only closes the dialog. After a custom
            // range it resets to today and reloads.
            if(!day.equals("today"))
            {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
                from = simpleDateFormat.format(new Date()).concat("000000");
                to = simpleDateFormat.format(new Date()).concat("235959");
                day = "today";
                // Uses the spinner's position when the selector is shown, otherwise the single
                // vehicle at 0.
                loadPager(this.binding.clSelectVehicle.getVisibility() == View.VISIBLE ? this.binding.spVehicles.getSelectedItemPosition() : 0);
            }
            dateDialog.cancel();
        });
        // tvYesterday on click listener, set from and to time, reload pager
        binding.tvYesterday.setOnClickListener(v -> {
            if(!day.equals("yesterday"))
            {
                Calendar cal = Calendar.getInstance();
                // Calendar carries across month and year ends, so January 1 becomes December 31 of
                // the previous year.
                cal.add(Calendar.DATE, -1);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
                from = simpleDateFormat.format(cal.getTime()).concat("000000");
                to = simpleDateFormat.format(cal.getTime()).concat("235959");

                day = "yesterday";
                loadPager(this.binding.clSelectVehicle.getVisibility() == View.VISIBLE ? this.binding.spVehicles.getSelectedItemPosition() : 0);
            }
            dateDialog.cancel();
        });
        // btnApply onClickListener if edFrom and edTo not empty
        binding.btnApply.setOnClickListener(v -> {
            // Both fields are required, but their order is not checked.
            if(binding.edFrom.getText().toString().isEmpty() || binding.edTo.getText().toString().isEmpty())
                Toast.makeText(DashboardActivity.this, getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
            else
            {
                // Dashes, colons and spaces are stripped, so a value such as 2024-01-05 08:30:00
                // becomes 20240105083000.
                from = binding.edFrom.getText().toString().replace("-", "").replace(":", "").replace(" ", "");
                to = binding.edTo.getText().toString().replace("-", "").replace(":", "").replace(" ", "");
                // After a custom range, tapping either preset always reloads.
                day = "custom";
                loadPager(this.binding.clSelectVehicle.getVisibility() == View.VISIBLE ? this.binding.spVehicles.getSelectedItemPosition() : 0);
                dateDialog.cancel();
            }
        });
        // show dialog
        dateDialog.show();
    }

    /**
     * Returning true keeps the tapped item selected, while an unknown id returns false. Every case
     * except the dashboard leaves this screen, either by going back or by starting another screen
     * and finishing this one.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.dashboard:
                return true;
            case R.id.real_time:
                onBackPressed();
                return true;
            case R.id.alerts:
                startActivity(new Intent(this, AlertsActivity.class));
                finish();
                return true;
            case R.id.reports:
                startActivity(new Intent(this, ReportsOptionsActivity.class));
                finish();
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                return true;
        }
        return false;
    }
}
