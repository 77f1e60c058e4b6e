/*
 * Lists alerts for the currently selected user over a date range, starting with today and letting
 * the user switch to yesterday or a custom range through a dialog. Every range change goes through
 * callGetAlertsAPI, which records the range for pull-to-refresh, shows a blocking progress dialog
 * and fills the list or the empty state from the response. The day field remembers which preset is
 * active, so the dialog highlights it and skips reloading a range already shown. Tapping an alert
 * opens its coordinates in a map viewer, and the bottom navigation moves to the other top-level
 * screens, finishing this one.
 */
package com.tortelio.satfinder.ui.alerts;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Alert;
import com.tortelio.satfinder.data.entities.AlertsResponse;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityAlertsBinding;
import com.tortelio.satfinder.databinding.DialogDateBinding;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener,
        AlertsAdapter.OnAlertClickListener {
    private ActivityAlertsBinding binding;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Active preset: "today", "yesterday" or "custom". It starts as "today" to match the range
     * requested in onCreate.
     */
    private String day = "today";
    /**
     * Day part of the request timestamps; six time digits are appended to form yyyyMMddHHmmss.
     */
    private final String pattern = "yyyyMMdd";
    private final AlertsAdapter adapter = new AlertsAdapter();
    /**
     * Range of the most recent request, reused by pull-to-refresh and set at the start of each
     * callGetAlertsAPI call.
     */
    private String mDateFrom = "", mDateTo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alerts);
        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user waits for each request; it is dismissed in both callbacks
        // and in onDestroy.
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> this.onBackPressed());
        binding.btnSettings.setOnClickListener(view -> showDateDialog());
        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        // The listener is attached first, so this selection reaches onNavigationItemSelected,
        // where the alerts case returns true without navigating.
        binding.bnNavigation.setSelectedItemId(R.id.alerts);
        binding.pullToRefresh.setOnRefreshListener(() -> {
            callGetAlertsAPI(mDateFrom, mDateTo);
            // The swipe spinner is stopped at once, because the progress dialog shown by the
            // request indicates loading instead.
            binding.pullToRefresh.setRefreshing(false);
        });

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        String date = formatter.format(new Date());
        // The day followed by 000000 and 235959 covers the whole current day in the device's
        // default time zone.
        callGetAlertsAPI(date.concat("000000"), date.concat("235959"));
    }

    private void showDateDialog() {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogDateBinding dBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_date, null, false);
        dialog.setContentView(dBinding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Highlights the active preset; after a custom range, neither preset is highlighted.
        switch (day) {
            case "today":
                dBinding.tvToday.setBackgroundResource(R.drawable.color_primary_ripple);
                dBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
            case "yesterday":
                dBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                dBinding.tvYesterday.setBackgroundResource(R.drawable.color_primary_ripple);
                break;
            default:
                dBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                dBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
        }

        dBinding.ivClose.setOnClickListener(view -> dialog.cancel());
        dBinding.edFrom.setOnClickListener(view -> DialogUtils
                .datePicker(this,
                        dBinding.edFrom,
                        false,
                        false,
                        false,
                        true));
        dBinding.edTo.setOnClickListener(view -> DialogUtils
                .datePicker(this,
                        dBinding.edTo,
                        false,
                        false,
                        false,
                        true));
        dBinding.tvToday.setOnClickListener(view ->{
            // Reloads only when today is not already the active preset; the dialog closes either
            // way.
            if (!day.equals("today")) {
                day = "today";
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
                String date = formatter.format(new Date());
                callGetAlertsAPI(date.concat("000000"), date.concat("235959"));
            }
            dialog.cancel();
        });
        dBinding.tvYesterday.setOnClickListener(view ->{
            if (!day.equals("yesterday")) {
                Calendar calendar = Calendar.getInstance();
                // Steps back one calendar day, so the range covers all of yesterday from 000000 to
                // 235959.
                calendar.add(Calendar.DATE, -1);
                day = "yesterday";
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
                String date = formatter.format(calendar.getTime());
                callGetAlertsAPI(date.concat("000000"), date.concat("235959"));
            }
            dialog.cancel();
        });
        dBinding.btnApply.setOnClickListener(view -> {
            // Both fields must be non-empty. Otherwise a toast asks the user to fill them and the
            // dialog stays open.
            if (!dBinding.edFrom.getText().toString().isEmpty() &&!dBinding.edTo.getText().toString().isEmpty()) {
                String dateFrom = dBinding.edFrom.getText().toString();
                // Dashes, colons and spaces are removed, so text shaped like yyyy-MM-dd HH:mm:ss
                // becomes the digits-only yyyyMMddHHmmss form that the preset ranges use.
                dateFrom = dateFrom.replace("-","")
                        .replace(":","")
                        .replace(" ","");
                String dateTo = dBinding.edTo.getText().toString();
                dateTo = dateTo.replace("-","")
                        .replace(":","")
                        .replace(" ","");
                // Marks the range as custom, so neither preset is highlighted next time and
                // choosing either preset reloads.
                day = "custom";
                callGetAlertsAPI(dateFrom,dateTo);
                dialog.cancel();
            }else {
                Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void callGetAlertsAPI(String dateFrom,String dateTo) {
        // Recorded before the request, so a refresh repeats this range even if the request fails.
        mDateFrom = dateFrom;
        mDateTo = dateTo;
        // show dialog
        progressDialog.show();
        // Alerts are fetched for the stored selected_user, not for a single device.
        RetrofitWebService.getService()
                .getAlerts(preferences.getPreference("username"),
                        preferences.getPreference("password"),
                        preferences.getPreference("selected_user"),
                        dateFrom,
                        dateTo)
                .enqueue(new Callback<AlertsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AlertsResponse> call,
                                           @NonNull Response<AlertsResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // A null body is shown as a connection error toast; an empty data list
                            // shows the empty state and hides the list.
                            if (response.body() != null){
                                if (response.body().getData().size() != 0){
                                    // Both visibilities are reset each time, because an earlier
                                    // range may have left the empty state showing.
                                    binding.rvAlerts.setVisibility(View.VISIBLE);
                                    binding.llEmptyState.setVisibility(View.GONE);
                                    binding.rvAlerts.setNestedScrollingEnabled(false);
                                    binding.rvAlerts.setLayoutManager(new LinearLayoutManager(AlertsActivity.this,
                                            RecyclerView.VERTICAL, false));
                                    binding.rvAlerts.setAdapter(adapter);
                                    adapter.setOnAlertClickListener(AlertsActivity.this);
                                    // submitList lets the adapter diff against the previous
                                    // range's rows instead of rebinding everything.
                                    adapter.submitList(response.body().getData());
                                }else {
                                    binding.rvAlerts.setVisibility(View.GONE);
                                    binding.llEmptyState.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Toast.makeText(AlertsActivity.this,
                                        getString(R.string.connection_error),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AlertsResponse> call,
                                          @NonNull Throwable t) {
                        // The snackbar stays until acted on. Retry repeats this exact range
                        // through callGetAlertsAPI, which also shows the progress dialog again.
                        progressDialog.dismiss();
                        Snackbar snackbar =
                                Snackbar.make(findViewById(android.R.id.content),
                                        R.string.no_internet_connection,
                                        Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(
                                getResources().getColor(R.color.colorPrimary));
                        snackbar.setAction(getString(R.string.retry),
                                view -> callGetAlertsAPI(dateFrom,dateTo));
                        snackbar.show();
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // real_time returns to the previous screen, alerts is the current screen and does nothing,
        // and the other items open their screen and finish this one. Unknown ids return false, so
        // the item is not selected.
        switch (item.getItemId()) {
            case R.id.real_time:
                onBackPressed();
                return true;
            case R.id.dashboard:
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
                return true;
            case R.id.reports:
                startActivity(new Intent(this, ReportsOptionsActivity.class));
                finish();
                return true;
            case R.id.alerts:
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog still open for a pending request from outliving the
        // activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAlertClicked(Alert alert) {
        // Latitude and longitude are joined by a comma after q=loc:, and the resulting URI is
        // handed to any app that handles ACTION_VIEW.
        String coordinates = "http://maps.google.com/maps?q=loc:" +
                alert.getLat() + "," + alert.getLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coordinates));
        startActivity(intent);
    }
}
