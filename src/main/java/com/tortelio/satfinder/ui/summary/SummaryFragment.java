/*
 * Shows the trip summary of one vehicle, given by the "serial" argument, over the period held in
 * DashboardActivity.from and to. The report is requested in onAttach, before any view exists, and
 * the first record is kept in tripSummary. setData fills the view from that record and is called
 * from two places: onCreateView when the record already exists, and the response callback when it
 * arrives. Because the record survives re-attachment of the same instance, it is fetched only
 * once.
 */
package com.tortelio.satfinder.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.TripRecord;
import com.tortelio.satfinder.data.entities.TripReportResponse;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.FragmentSummaryBinding;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.history.HistoryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryFragment extends Fragment {

    /**
     * First record of the report. Non-null means the request has already succeeded and is not
     * repeated on re-attach.
     */
    private TripRecord tripSummary;
    private String serial;
    private FragmentSummaryBinding binding;
    private MyPreferences preferences;
    private String name;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        preferences = new MyPreferences(context);
        if (getArguments() != null) {
            serial = getArguments().getString("serial");
            name = getArguments().getString("name");
        }

        // Re-attaching the same fragment instance reuses the cached record instead of asking the
        // server again.
        if(tripSummary == null) {
            callGetSummaryAPI();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_summary, container, false);
        // Covers a response that arrived before the view was created; otherwise the callback fills
        // the view.
        if (tripSummary != null) {
            setData();
        }
        return binding.getRoot();
    }

    private void callGetSummaryAPI() {
        Log.e("pager","retrofit");
        // The static period fields are read when the call is made, so changing them later does not
        // affect a request already sent.
        RetrofitWebService.getService().getTripReport(preferences.getPreference("username"),
                preferences.getPreference("password"), serial,
                DashboardActivity.from, DashboardActivity.to)
                .enqueue(new Callback<TripReportResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TripReportResponse> call, @NonNull Response<TripReportResponse> response) {
                        try {
                            // An empty data list is handled like a null body: nothing is shown
                            // except a toast.
                            if (response.body() != null && response.body().getData().size() != 0) {
                                tripSummary = response.body().getData().get(0);

                                setData();
                            } else if (getContext() != null) {
                                Toast.makeText(getContext(),
                                        getContext().getString(response.body() != null ? R.string.no_data : R.string.connection_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TripReportResponse> call, @NonNull Throwable t) {
                        // requireActivity() throws when not attached, so a failure arriving after
                        // detach is dropped silently.
                        if (!isAdded()) return;
                        try {
                            Snackbar snackbar = Snackbar
                                    .make(requireActivity().findViewById(android.R.id.content), R.string.no_internet_connection,
                                            Snackbar.LENGTH_INDEFINITE);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            // Retry repeats the same request with the current credentials and
                            // period.
                            snackbar.setAction(getString(R.string.retry), view -> callGetSummaryAPI());
                            snackbar.show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setData() {
        // Opens history for this vehicle and period. from and to are read at click time, not when
        // the summary loaded.
        binding.cvTotalDistance.setOnClickListener(v -> {
            // Open the trip history of this vehicle
            Intent intent = new Intent(getContext(), HistoryActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("serial", serial);
            intent.putExtra("from", DashboardActivity.from);
            intent.putExtra("to", DashboardActivity.to);
            // The context is null after detach, so a click then does nothing.
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        });
        binding.llTime.setOnClickListener(v -> {

        });
        binding.llAddress.setOnClickListener(v -> {

        });
        binding.tvHighestSpeed.setText(tripSummary.getHighest_speed());
        binding.tvTotalDistance.setText(tripSummary.getTotal_distance());
        binding.tvStartTime.setText(tripSummary.getStart_time());
        binding.tvEndTime.setText(tripSummary.getEnd_time());
        binding.tvStartAddress.setText(tripSummary.getStart_address());
        binding.tvEndAddress.setText(tripSummary.getEnd_address());
    }
}
