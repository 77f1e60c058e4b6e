/*
 * Shows one vehicle report, picked by a report id string passed in the launching intent. It
 * fetches the report from the remote service and renders it as a row list, a bar chart or a single
 * summary card. onCreate reads the intent extras, wires the back button and pull-to-refresh, and
 * passes the extras to processReport, which dispatches to one fetch method per report kind. Each
 * fetch method shows the shared blocking progress dialog and sends the stored username and
 * password with the serial and date range. Its main-thread callback then dismisses the dialog and
 * either fills the matching views or reveals the empty-state layout. A network failure raises an
 * indefinite snackbar whose retry action re-runs the same fetch with the same arguments, and list
 * rows call back into this activity to open a map at the row's coordinates.
 */
package com.tortelio.satfinder.ui.reports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Alarm;
import com.tortelio.satfinder.data.entities.AlarmsChartResponse;
import com.tortelio.satfinder.data.entities.AlarmsResponse;
import com.tortelio.satfinder.data.entities.ChartRaw;
import com.tortelio.satfinder.data.entities.Distance;
import com.tortelio.satfinder.data.entities.DistanceReportResponse;
import com.tortelio.satfinder.data.entities.Ignition;
import com.tortelio.satfinder.data.entities.IgnitionReportResponse;
import com.tortelio.satfinder.data.entities.SpeedAlarm;
import com.tortelio.satfinder.data.entities.SpeedAlarmsResponse;
import com.tortelio.satfinder.data.entities.Stop;
import com.tortelio.satfinder.data.entities.StopsReportResponse;
import com.tortelio.satfinder.data.entities.TemperatureRecord;
import com.tortelio.satfinder.data.entities.TemperatureReportResponse;
import com.tortelio.satfinder.data.entities.TripRecord;
import com.tortelio.satfinder.data.entities.TripReportResponse;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityReportsBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for each list adapter it creates. Rows from the alarm,
 * speed-alarm, stop and geofence lists all route to the map-opening handlers at the end of the
 * class.
 */
public class ReportsActivity extends AppCompatActivity implements
        AlarmsAdapter.OnAlarmClickListener, SpeedAlarmsAdapter.OnSpeedAlarmClickListener,
        StopsAdapter.OnStopClickListener {

    /**
     * Data-binding handle for activity_reports. Every callback reads and writes views through it,
     * so it must be assigned in onCreate before processReport runs.
     */
    private ActivityReportsBinding binding;
    /**
     * Supplies the username and password. They are read afresh for each request, so a changed
     * stored value takes effect on the next fetch or retry.
     */
    private MyPreferences preferences;
    /**
     * One loading dialog shared by all fetch methods. Each method shows it before enqueueing, each
     * callback path dismisses it first, and onDestroy dismisses it once more.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view in one step. The binding must exist
        // before any listener below touches a view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reports);

        // Preferences
        preferences = new MyPreferences(this);

        // Progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // With cancelable off, the user cannot close the loader by pressing back or tapping
        // outside. It stays until a callback dismisses it.
        progressDialog.setCancelable(false);

        // Back simply finishes the screen through the normal back handling. Any request still in
        // flight is not cancelled here.
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        // Get intent extras
        String reportId = getIntent().getStringExtra("reportId"),
                reportName = getIntent().getStringExtra("reportName"),
                vehicleName = getIntent().getStringExtra("vehicleName"),
                serial = getIntent().getStringExtra("serial"),
                dateFrom = getIntent().getStringExtra("dateFrom"),
                dateTo = getIntent().getStringExtra("dateTo");

        binding.llReportTitle.setOnClickListener(v -> {
        });

        // An extra missing from the intent comes back as null. A null reportName or vehicleName
        // shows blank text, and a null reportId makes processReport do nothing.
        binding.tvReportType.setText(reportName);
        binding.tvVehicleName.setText(vehicleName);

        // Refresh hides the empty state first so a stale no-data view does not linger. It then
        // refetches the same report with the same extras that onCreate captured.
        binding.pullToRefresh.setOnRefreshListener(() -> {
            binding.llEmptyState.setVisibility(View.GONE);
            processReport(reportId, reportName, serial, dateFrom, dateTo);
            // The swipe spinner is stopped at once rather than when the reply arrives, because the
            // progress dialog shown by the fetch method acts as the loading indicator.
            binding.pullToRefresh.setRefreshing(false);
        });

        // Initial load, using the same dispatch that a pull-to-refresh repeats.
        processReport(reportId, reportName, serial, dateFrom, dateTo);
    }

    /**
     * Maps a report id string to its fetch method for ids "1" to "9". Any other id leaves the
     * screen without a dialog, data or empty state. For example, id "6" fetches the distance card.
     * reportName is passed on only for id "2", where it becomes the chart's data set label.
     */
    private void processReport(String reportId, String reportName, String serial, String dateFrom, String dateTo) {
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (reportId != null) {
            switch (reportId) {
                case "1":
                    callGetAlarmsAPI(serial, dateFrom, dateTo);
                    break;
                case "2":
                    callGetAlarmsChartAPI(serial, dateFrom, dateTo, reportName);
                    break;
                case "3":
                    callGetSpeedAlarmsAPI(serial, dateFrom, dateTo);
                    break;
                case "4":
                    callGetStopsReportAPI(serial, dateFrom, dateTo);
                    break;
                case "5":
                    callGetGeofenceReportAPI(serial, dateFrom, dateTo);
                    break;
                case "6":
                    callGetDistanceReportAPI(serial, dateFrom, dateTo);
                    break;
                case "7":
                    callGetIgnitionReportAPI(serial, dateFrom, dateTo);
                    break;
                case "8":
                    callGetTripReportAPI(serial, dateFrom, dateTo);
                    break;
                case "9":
                    callGetTemperatureReportAPI(serial, dateFrom, dateTo);
                    break;
            }
        }
    }

    /**
     * Fetches alarm rows and shows them in the shared recycler through AlarmsAdapter. Taps on a
     * row arrive in onAlarmClicked.
     */
    private void callGetAlarmsAPI(String serial, String dateFrom, String dateTo) {
        // Shown before the call is built, so the user is blocked from the moment the fetch starts
        // until a callback dismisses the dialog.
        progressDialog.show();

        // The service method takes the credentials first, then the serial and the two date strings
        // exactly as they came in the intent. The dates are not parsed or validated here.
        Call<AlarmsResponse> call = RetrofitWebService.
                getService().getAlarmsReport(
                        preferences.getPreference("username"),
                        preferences.getPreference("password"),
                        serial,
                        dateFrom,
                        dateTo
                );

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread. That is why the callbacks touch views directly.
        call.enqueue(new Callback<AlarmsResponse>() {
            @Override
            public void onResponse(Call<AlarmsResponse> call, Response<AlarmsResponse> response) {
                // Dismissing first ensures the dialog closes even if the rendering code below
                // throws.
                progressDialog.dismiss();
                try {
                    // A null body, which Retrofit gives for non-2xx replies, is reported with a
                    // connection-error toast rather than the retry snackbar.
                    if (response.body() != null) {
                        ArrayList<Alarm> alarms = response.body().getData();

                        // A non-empty list shows the recycler and an empty one shows the
                        // empty-state layout. If getData() returned null, size() would throw, the
                        // catch below would only print the trace, and the screen would stay blank.
                        if (alarms.size() != 0) {
                            // Adapter set up
                            AlarmsAdapter adapter = new AlarmsAdapter();
                            // Rows report taps back to this activity's onAlarmClicked.
                            adapter.setOnAlarmClickListener(ReportsActivity.this);

                            binding.rvReports.setVisibility(View.VISIBLE);
                            binding.rvReports.setNestedScrollingEnabled(false);
                            // A new layout manager and a new adapter are installed on each load,
                            // so a refresh replaces the previous adapter instead of updating it.
                            binding.rvReports.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, RecyclerView.VERTICAL, false));
                            binding.rvReports.setAdapter(adapter);
                            // The list is submitted last, once the recycler is visible and has its
                            // adapter.
                            adapter.submitList(alarms);
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any rendering exception is only printed. Unlike the chart and ignition
                    // handlers, no toast is shown for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlarmsResponse> call, Throwable t) {
                // The dialog is dismissed on failure as well, so it never stays up once a request
                // has ended either way.
                progressDialog.dismiss();
                try {
                    // The snackbar is anchored to the content root so it spans the activity.
                    // LENGTH_INDEFINITE keeps it visible until the user acts on it or it is
                    // replaced.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // Retry calls this same method with the captured serial and dates. That shows
                    // the dialog again and rereads the credentials, and each further failure
                    // builds a new snackbar.
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetAlarmsAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches per-time alarm counts and draws them as one bar data set labelled with reportName,
     * in the chart view rather than the recycler.
     */
    private void callGetAlarmsChartAPI(String serial, String dateFrom, String dateTo, String reportName) {
        progressDialog.show();

        Call<AlarmsChartResponse> call = RetrofitWebService.
                getService().getAlarmsChart(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<AlarmsChartResponse>() {
            @Override
            public void onResponse(Call<AlarmsChartResponse> call, Response<AlarmsChartResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // Each row carries a count and a time, both read through getters.
                        ArrayList<ChartRaw> alarms = response.body().getData();

                        if (alarms.size() != 0) {
                            // The chart is revealed before its data is built. If parsing below
                            // throws, it stays visible without data while the catch shows a toast.
                            binding.cvBarChart.setVisibility(View.VISIBLE);

                            ArrayList<BarEntry> barEntries = new ArrayList<>();

                            // Each row becomes a bar at x equal to its list index, not its time,
                            // so bars are evenly spaced in response order. For rows with counts
                            // "4", "0" and "7", bars sit at x 0, 1 and 2 with heights 4, 0 and 7.
                            for (int i = 0; i < alarms.size(); i++) {
                                // getCount returns text, so it is parsed with Float.parseFloat. A
                                // non-numeric or null value throws, and the catch below turns that
                                // into a connection-error toast.
                                BarEntry barEntry = new BarEntry(i, Float.parseFloat(alarms.get(i).getCount()));
                                // The row's time is stored as the entry's payload so the selection
                                // listener can show it.
                                barEntry.setData(alarms.get(i).getTime());

                                barEntries.add(barEntry);
                            }

                            BarDataSet barDataSet = new BarDataSet(barEntries, reportName);
                            XAxis xAxis = binding.cvBarChart.getXAxis();
                            // X-axis labels sit below the bars and vertical grid lines are hidden.
                            // The axis values are the indexes 0 to n-1, not times.
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawGridLines(false);
                            BarData data = new BarData(barDataSet);
                            // Tapping a bar shows the time stored on its entry as a short toast.
                            // Clearing the selection does nothing.
                            binding.cvBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry e, Highlight h) {
                                    Toast.makeText(ReportsActivity.this, e.getData().toString(),
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                            // setData alone does not redraw, so invalidate is called to make the
                            // chart render the new data.
                            binding.cvBarChart.setData(data);
                            binding.cvBarChart.invalidate();
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the list handlers, a rendering error here also shows the
                    // connection-error toast, for example when a count fails to parse.
                    Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlarmsChartResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetAlarmsChartAPI(serial, dateFrom, dateTo, reportName);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as the alarms list, but with SpeedAlarm rows and SpeedAlarmsAdapter,
     * whose taps arrive in onSpeedAlarmClicked.
     */
    private void callGetSpeedAlarmsAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<SpeedAlarmsResponse> call = RetrofitWebService.
                getService().getSpeedAlarms(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<SpeedAlarmsResponse>() {
            @Override
            public void onResponse(Call<SpeedAlarmsResponse> call, Response<SpeedAlarmsResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        ArrayList<SpeedAlarm> alarms = response.body().getData();

                        if (alarms.size() != 0) {
                            // Adapter set up
                            SpeedAlarmsAdapter adapter = new SpeedAlarmsAdapter();
                            // This activity receives the row taps and opens the tapped alarm's
                            // coordinates in a map view.
                            adapter.setOnSpeedAlarmClickListener(ReportsActivity.this);

                            binding.rvReports.setVisibility(View.VISIBLE);
                            binding.rvReports.setNestedScrollingEnabled(false);
                            binding.rvReports.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, RecyclerView.VERTICAL, false));
                            binding.rvReports.setAdapter(adapter);
                            // Replaces whatever the recycler showed before, including rows from a
                            // previous load of this report.
                            adapter.submitList(alarms);
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SpeedAlarmsResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetSpeedAlarmsAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches stop rows for the date range and lists them with StopsAdapter. Taps arrive in
     * onStopClicked.
     */
    private void callGetStopsReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<StopsReportResponse> call = RetrofitWebService.
                getService().getStopsReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<StopsReportResponse>() {
            @Override
            public void onResponse(Call<StopsReportResponse> call, Response<StopsReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        ArrayList<Stop> stops = response.body().getData();

                        if (stops.size() != 0) {
                            // Adapter set up
                            StopsAdapter adapter = new StopsAdapter();
                            // Stop rows open their coordinates through onStopClicked.
                            adapter.setOnStopClickListener(ReportsActivity.this);

                            binding.rvReports.setVisibility(View.VISIBLE);
                            binding.rvReports.setNestedScrollingEnabled(false);
                            binding.rvReports.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, RecyclerView.VERTICAL, false));
                            binding.rvReports.setAdapter(adapter);
                            adapter.submitList(stops);
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StopsReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetStopsReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * The geofence report uses the same StopsReportResponse type, Stop rows and StopsAdapter as
     * the stops report. Its rows therefore render and open maps exactly like stops, and only the
     * service endpoint differs.
     */
    private void callGetGeofenceReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<StopsReportResponse> call = RetrofitWebService.
                getService().getGeofenceReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<StopsReportResponse>() {
            @Override
            public void onResponse(Call<StopsReportResponse> call, Response<StopsReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // The rows are read as Stop objects, so any geofence-specific field must
                        // fit that type to be shown.
                        ArrayList<Stop> stops = response.body().getData();

                        if (stops.size() != 0) {
                            // Adapter set up
                            StopsAdapter adapter = new StopsAdapter();
                            adapter.setOnStopClickListener(ReportsActivity.this);

                            binding.rvReports.setVisibility(View.VISIBLE);
                            binding.rvReports.setNestedScrollingEnabled(false);
                            binding.rvReports.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, RecyclerView.VERTICAL, false));
                            binding.rvReports.setAdapter(adapter);
                            adapter.submitList(stops);
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StopsReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetGeofenceReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows one summary card built from the first element of the returned list. Any further
     * elements are ignored.
     */
    private void callGetDistanceReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<DistanceReportResponse> call = RetrofitWebService.
                getService().getDistanceReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<DistanceReportResponse>() {
            @Override
            public void onResponse(Call<DistanceReportResponse> call, Response<DistanceReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // getData() is called twice on the same body. An empty list shows the
                        // empty state instead of the card.
                        if (response.body().getData().size() != 0) {
                            Distance distance = response.body().getData().get(0);

                            binding.cvDistanceReport.setVisibility(View.VISIBLE);

                            binding.llDistanceReport.setOnClickListener(v -> {
                            });

                            // distance_value is a format string that takes the name and then the
                            // distance value, in that order. The values are inserted as returned,
                            // with no unit conversion here.
                            binding.tvDistance.setText(String.format(getString(R.string.distance_value),
                                    distance.getName(),
                                    distance.getDistanceval()));
                            // The period label is the raw intent dates joined by " - ", so dates A
                            // and B give "A - B". A null dateFrom would throw at concat and land
                            // in the catch, which only prints it.
                            binding.tvDistanceTime.setText(dateFrom.concat(" - " + dateTo));
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DistanceReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetDistanceReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the first ignition record as a card, splitting its time text into day, hour and minute
     * fields.
     */
    private void callGetIgnitionReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<IgnitionReportResponse> call = RetrofitWebService.
                getService().getIgnitionReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<IgnitionReportResponse>() {
            @Override
            public void onResponse(Call<IgnitionReportResponse> call, Response<IgnitionReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        if (response.body().getData().size() != 0) {
                            Ignition ignition = response.body().getData().get(0);

                            binding.cvIgnitionReport.setVisibility(View.VISIBLE);

                            binding.llIgnitionReport.setOnClickListener(v -> {
                            });

                            // The time string is split on single spaces and read by position:
                            // token 2 goes to days, token 5 to hours and the last token to
                            // minutes. For tokens t0 to t7, days shows t2, hours t5 and minutes
                            // t7. With fewer than six tokens an ArrayIndexOutOfBoundsException is
                            // thrown, which the catch turns into a connection-error toast.
                            // Repeated spaces yield empty tokens and shift these positions.
                            String[] timeArray = ignition.getTime().split(" ");

                            binding.tvDays.setText(timeArray[2]);
                            binding.tvHours.setText(timeArray[5]);
                            binding.tvMinutes.setText(timeArray[timeArray.length - 1]);
                            binding.tvIgnitionTime.setText(dateFrom.concat(" - " + dateTo));
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast here covers both a short time string and any other rendering
                    // error.
                    Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<IgnitionReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetIgnitionReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the first trip record in a scrolling panel with start and end times, tappable
     * addresses, highest speed and total distance.
     */
    private void callGetTripReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<TripReportResponse> call = RetrofitWebService.
                getService().getTripReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<TripReportResponse>() {
            @Override
            public void onResponse(Call<TripReportResponse> call, Response<TripReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        if (response.body().getData().size() != 0) {
                            TripRecord record = response.body().getData().get(0);

                            // The panel is revealed before it is filled. If a later step throws,
                            // it stays visible with whatever was set so far.
                            binding.svTripReport.setVisibility(View.VISIBLE);

                            binding.tvStartTime.setText(record.getStart_time());
                            // The start address is underlined across its whole length to mark it
                            // as tappable. The span flags are 0, so no special behaviour applies
                            // when text is inserted at its edges.
                            SpannableString spanString = new SpannableString(record.getStart_address());
                            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                            binding.tvStartAddress.setText(spanString);
                            binding.tvStartAddress.setOnClickListener(v -> {
                                String uri = "http://maps.google.com/maps?q=" +
                                        "loc:" + record.getStart_lat() + "," + record.getStart_lng() +
                                        " (" + record.getStart_address() + ")";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(intent);
                            });

                            binding.tvEndTime.setText(record.getEnd_time());
                            // The same SpannableString variable is reused for the end address. The
                            // start listener captured record rather than the span, so reassigning
                            // it does not affect that listener.
                            spanString = new SpannableString(record.getEnd_address());
                            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                            binding.tvEndAddress.setText(spanString);
                            // Mirrors the start-address handler, but with the end coordinates and
                            // end address in the map query.
                            binding.tvEndAddress.setOnClickListener(v -> {
                                String uri = "http://maps.google.com/maps?q=" +
                                        "loc:" + record.getEnd_lat() + "," + record.getEnd_lng() +
                                        " (" + record.getEnd_address() + ")";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(intent);
                            });

                            // Highest speed and total distance are shown as returned by the
                            // service, with no unit formatting in this method.
                            binding.tvHighestSpeed.setText(record.getHighest_speed());
                            binding.tvTotalDistance.setText(record.getTotal_distance());
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TripReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetTripReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the first temperature record as a card with its maximum and low readings over the
     * requested dates.
     */
    private void callGetTemperatureReportAPI(String serial, String dateFrom, String dateTo) {
        progressDialog.show();

        Call<TemperatureReportResponse> call = RetrofitWebService.
                getService().getTemperatureReport(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                dateFrom,
                dateTo
        );

        call.enqueue(new Callback<TemperatureReportResponse>() {
            @Override
            public void onResponse(Call<TemperatureReportResponse> call, Response<TemperatureReportResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        if (response.body().getData().size() != 0) {
                            TemperatureRecord record = response.body().getData().get(0);

                            binding.cvTemperatureReport.setVisibility(View.VISIBLE);

                            binding.llTemperatureReport.setOnClickListener(v -> {
                            });

                            // temperature_value is a one-argument format string applied to both
                            // the maximum and the low reading, so both share the same unit and
                            // decoration.
                            binding.tvMaxTemperature.setText(String.format(getString(R.string.temperature_value),
                                    record.getMax()));
                            binding.tvMinTemperature.setText(String.format(getString(R.string.temperature_value),
                                    record.getLow()));
                            // The period label is built the same way as on the distance and
                            // ignition cards.
                            binding.tvTemperatureTime.setText(dateFrom.concat(" - " + dateTo));
                        } else {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TemperatureReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection,
                            Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), v -> {
                        callGetTemperatureReportAPI(serial, dateFrom, dateTo);
                    });
                    snackbar.show();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A request may still be in flight when the activity goes away, so a dialog that is still
        // showing is dismissed before the window is torn down. Dismissing a dialog that is not
        // showing does nothing.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAlarmClicked(Alarm alarm) {
        // Builds a maps URL from the alarm's coordinates with no label. For lat 10.1 and lng -3.2
        // the query becomes loc:10.1,-3.2, and the ACTION_VIEW intent lets the system pick the app
        // that opens it.
        String uri = "http://maps.google.com/maps?q=" +
                "loc:" + alarm.getLat() + "," + alarm.getLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void onSpeedAlarmClicked(SpeedAlarm alarm) {
        // Same URL shape as for a plain alarm, using the speed alarm's own latitude and longitude.
        String uri = "http://maps.google.com/maps?q=" +
                "loc:" + alarm.getLat() + "," + alarm.getLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void onStopClicked(Stop stop) {
        // Serves both stop and geofence rows, because both lists use StopsAdapter with this
        // activity as listener.
        String uri = "http://maps.google.com/maps?q=" +
                "loc:" + stop.getLat() + "," + stop.getLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }
}
