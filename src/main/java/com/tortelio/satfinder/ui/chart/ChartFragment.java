/*
 * Fetches one vehicle's speed history for the range held in DashboardActivity's static from and
 * to, reduces it to the highest speed of each hour, and draws it as a bar chart where tapping a
 * bar opens HistoryActivity for that hour. onAttach takes the serial and name from the arguments,
 * and onCreateView either redraws the stored entries or starts the request. The request's callback
 * runs formatData, which fills the parallel times and speeds lists, then builds one bar per hour
 * and passes them to showChart. Results are kept in fields, so a rebuilt view of the same fragment
 * instance is redrawn without a new request.
 */
package com.tortelio.satfinder.ui.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.GetHistoryResponse;
import com.tortelio.satfinder.data.entities.HistoryRecord;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.FragmentChartBinding;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.history.HistoryActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartFragment extends Fragment
{
    //variables
    private FragmentChartBinding binding;
    /**
     * Supplies the stored username and password sent with each history request.
     */
    private MyPreferences preferences;
    /**
     * Identifies the vehicle in the request and is handed on to HistoryActivity. It stays null
     * when no arguments were given.
     */
    private String serial;
    private String name;
    /**
     * Raw records from the last response with a body. Once non-null, onCreateView redraws from
     * yEntries instead of sending a new request.
     */
    private ArrayList<HistoryRecord> historyRecords;
    /**
     * One bar per hour group; index i matches times and speeds at the same index.
     */
    private ArrayList<BarEntry> yEntries;
    /**
     * Hour keys (the first 13 characters of a record time) and, in speeds, each hour's highest
     * speed. Both are rebuilt on every formatData call.
     */
    private ArrayList<String> times;
    private ArrayList<Float> speeds;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        preferences = new MyPreferences(context);
        if(getArguments() != null)
        {
            serial = getArguments().getString("serial");
            name = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // binding with XML layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false);
        // The binding is new on every call, but the fields survive, so stored data is drawn again
        // right away.
        if(historyRecords != null)
        {
            showChart(yEntries);
        }
        else if(binding.loader.getVisibility() != View.VISIBLE)
        {
            callHistoryApi();
        }
        return binding.getRoot();
    }

    /**
     * Shows the loader, then sends the stored credentials, the serial and DashboardActivity's from
     * and to as they are at call time. A retry from the snackbar therefore uses whatever range is
     * current then.
     */
    private void callHistoryApi()
    {
        binding.loader.setVisibility(View.VISIBLE);
        RetrofitWebService.getService().getHistory(preferences.getPreference("username"), preferences.getPreference("password"), serial, DashboardActivity.from, DashboardActivity.to).enqueue(new Callback<GetHistoryResponse>() {
            @Override
            public void onResponse(Call<GetHistoryResponse> call, Response<GetHistoryResponse> response)
            {
                // Any exception from formatData or the bar loop, such as an empty list, a short
                // time string or an unparsable speed, ends here. The loader is already hidden and
                // no chart is drawn.
                try {
                    binding.loader.setVisibility(View.GONE);
                    if(response.body() != null)
                    {
                        historyRecords = response.body().getData();
                        formatData(historyRecords);
                        yEntries = new ArrayList<>();
                        // Bars sit at x positions 0, 1, 2 and so on, not at the hour itself.
                        // Records at 08 and 10 give two neighbouring bars, with no gap for hour 9.
                        for(int i = 0; i < speeds.size(); i++)
                        {
                            BarEntry barEntry = new BarEntry(i, speeds.get(i));
                            // The date and hour are attached to each bar, and the tap handler
                            // builds its range from them.
                            barEntry.setData(times.get(i));
                            yEntries.add(barEntry);
                        }
                        showChart(yEntries);
                    }
                    else if(getContext() != null)
                    {
                        Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetHistoryResponse> call, Throwable t)
            {
                // A failure that arrives after the fragment is detached has no screen to show.
                if(!isAdded()) return;
                try {
                    binding.loader.setVisibility(View.GONE);
                    // The indefinite snackbar stays until dismissed, and its retry runs the whole
                    // request again.
                    Snackbar snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.no_internet_connection, BaseTransientBottomBar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), view -> callHistoryApi());
                    snackbar.show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the chart's data and tap listener on every call, so only the latest entries respond
     * to taps.
     */
    private void showChart(ArrayList<BarEntry> yEntries)
    {
        BarDataSet dataSet = new BarDataSet(yEntries, "Speed Chart");

        XAxis xAxis =  binding.cvBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        BarData barData = new BarData(dataSet);
        binding.cvBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String startTime;
                String endTime;
                // The text stored on the bar must hold a dash-separated date in its first 10
                // characters and the hour at positions 11 and 12, or the substrings and parseInt
                // below throw.
                String time = e.getData().toString();
                String date = time.substring(0, 10).replace("-", "");
                // parseInt drops a leading zero, so "03" becomes 3, which is why the one-digit
                // branch adds the zero back.
                int hour = Integer.parseInt(time.substring(11, 13));
                // The bar's hour is padded to two digits and placed after the bar's own yyyyMMdd
                // date. For example, hour 3 on 2024-01-05 gives 20240105030000 to 20240105035959.
                if(String.valueOf(hour).length() == 1)
                {
                    startTime = date.concat("0").concat(String.valueOf(hour)).concat("0000");
                    endTime = date.concat("0").concat(String.valueOf(hour)).concat("5959");
                }
                else
                {
                    startTime = date.concat(String.valueOf(hour)).concat("0000");
                    endTime = date.concat(String.valueOf(hour)).concat("5959");
                }
                // The range is sent in the same yyyyMMddHHmmss shape that DashboardActivity uses
                // for from and to.
                Intent intent = new Intent(getContext(), HistoryActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("serial", serial);
                intent.putExtra("from", startTime);
                intent.putExtra("to", endTime);
                // A tap after the fragment has left its activity has no context to start from, so
                // nothing opens.
                if(getContext() != null)
                    getContext().startActivity(intent);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // setData alone does not redraw; invalidate forces it before the chart is made visible.
        binding.cvBarChart.setData(barData);
        binding.cvBarChart.invalidate();
        binding.cvBarChart.setVisibility(View.VISIBLE);
    }

    // groups the records by hour, keeping the highest speed of each hour
    private void formatData(ArrayList<HistoryRecord> historyRecords)
    {
        // Only consecutive records with the same hour key are merged, so records must arrive
        // ordered by time. Otherwise one hour yields several bars. For example, speeds 40 and 55
        // at 08 followed by 30 at 09 give speeds [55, 30].
        times = new ArrayList<>();
        speeds = new ArrayList<>();

        // The first 13 characters of the record time, its date and hour, key each bar, so every
        // time string must be at least 13 characters. An empty list fails here with an exception,
        // which the caller's catch absorbs, so no chart is shown.
        String hour = historyRecords.get(0).getTime().substring(0, 13);
        float speed = Float.parseFloat(historyRecords.get(0).getSpeed());
        // Starting at 0 compares the first record with itself, which only re-checks the seed
        // speed.
        for(int i = 0; i < historyRecords.size(); i++)
        {
            if(!hour.equals(historyRecords.get(i).getTime().substring(0, 13)))
            {
                // A new hour key closes the previous group, so its maximum is stored before the
                // trackers restart from this record.
                times.add(hour);
                speeds.add(speed);
                hour = historyRecords.get(i).getTime().substring(0, 13);
                speed = Float.parseFloat(historyRecords.get(i).getSpeed());
            }
            else
            {
                if(Float.parseFloat(historyRecords.get(i).getSpeed()) > speed)
                    speed = Float.parseFloat(historyRecords.get(i).getSpeed());
            }
        }
        // The last group has no later key change to close it, so it is stored after the loop.
        times.add(hour);
        speeds.add(speed);
    }
}
