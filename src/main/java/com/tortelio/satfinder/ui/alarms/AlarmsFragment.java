/*
 * Shows the alarm report for one device as a list, fetching it once from the web service when the
 * fragment attaches and rendering it once both the response and the view exist. The request sends
 * the stored credentials, the "serial" argument and the shared from/to range held on
 * DashboardActivity. The result is kept in data, so a view created after the response arrives is
 * filled from it in onCreateView. Tapping a row opens the alarm's coordinates in a map viewer.
 */
package com.tortelio.satfinder.ui.alarms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Alarm;
import com.tortelio.satfinder.data.entities.AlarmsResponse;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.FragmentAlarmsBinding;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.reports.AlarmsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmsFragment extends Fragment implements AlarmsAdapter.OnAlarmClickListener {
    private FragmentAlarmsBinding binding;
    private MyPreferences preferences;
    private final AlarmsAdapter adapter = new AlarmsAdapter();
    /**
     * Last successful response. It stays null until the first call succeeds, which also stops
     * onAttach from requesting again when this same instance is attached again.
     */
    private AlarmsResponse data;
    private String serial;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        preferences = new MyPreferences(context);
        // Without arguments, serial stays null and is still passed to the request.
        if (getArguments() != null) {
            serial = getArguments().getString("serial");
        }
        if (data == null) {
            callGetAlarmsAPI();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarms, container, false);

        // Covers the case where the response came back before the view was inflated; otherwise
        // setData runs from the callback.
        if (data != null) setData();

        return binding.getRoot();
    }

    private void callGetAlarmsAPI() {
        RetrofitWebService.getService()
                .getAlarmsReport(
                        preferences.getPreference("username"),
                        preferences.getPreference("password"),
                        serial,
                        DashboardActivity.from,
                        DashboardActivity.to)
                .enqueue(new Callback<AlarmsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AlarmsResponse> call,
                                           @NonNull Response<AlarmsResponse> response) {
                        try {
                            // A null body, as Retrofit gives for an error status, is reported with
                            // a toast rather than an empty list.
                            if (response.body() != null) {
                                data = response.body();
                                setData();
                            } else {
                                // The context is null once the fragment is detached, so the toast
                                // is skipped then.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(),
                                            getContext().getString(R.string.connection_error),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AlarmsResponse> call, @NonNull Throwable t) {
                        // requireActivity and getResources would throw once the fragment is
                        // detached, so a late failure is ignored.
                        if (!isAdded()) return;
                        try {
                            Snackbar snackbar =
                                    Snackbar.make(requireActivity().
                                                    findViewById(android.R.id.content),
                                            R.string.no_internet_connection,
                                            Snackbar.LENGTH_INDEFINITE);
                            snackbar.getView().setBackgroundColor(
                                    getResources().getColor(R.color.colorPrimary));
                            // The snackbar stays until acted on; Retry issues the same request
                            // again with the current serial and the shared date range.
                            snackbar.setAction(getString(R.string.retry),
                                    view -> callGetAlarmsAPI());
                            snackbar.show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setData() {
        // An empty list hides the RecyclerView and shows the empty-state layout instead. A
        // non-empty one wires the listener, layout manager and adapter before submitting the rows.
        if (data.getData().size() != 0) {
            adapter.setOnAlarmClickListener(this);
            binding.rvAlarms.setNestedScrollingEnabled(false);
            binding.rvAlarms.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false));
            binding.rvAlarms.setAdapter(adapter);
            adapter.submitList(data.getData());
        } else {
            binding.llEmptyState.setVisibility(View.VISIBLE);
            binding.rvAlarms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlarmClicked(Alarm alarm) {
        // Builds a map query from the alarm's latitude and longitude, so lat 30.1 and lng 31.2
        // give q=loc:30.1,31.2. Any app that handles the VIEW intent can open it.
        String coordinates = "http://maps.google.com/maps?q=loc:" +
                alarm.getLat() + "," + alarm.getLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coordinates));
        startActivity(intent);
    }
}
