/*
 * Collects history search options and opens HistoryActivity with them. The name and serial extras
 * this screen received are forwarded, and the show button adds a boolean "all", the speed bar
 * value as "speed", and "from"/"to" strings made of a date followed by a six-digit time. Today and
 * yesterday are computed from the device clock. The custom choice reveals two fields filled by
 * DialogUtils.datePicker, whose text is stripped of separators. Any missing choice shows a
 * fill-data toast and nothing starts.
 */
package com.tortelio.satfinder.ui.history_options;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.databinding.ActivityHistoryOptionsBinding;
import com.tortelio.satfinder.ui.history.HistoryActivity;
import com.tortelio.satfinder.utils.DialogUtils;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryOptionsActivity extends AppCompatActivity {

    private ActivityHistoryOptionsBinding binding;
    /**
     * One intent is built in onCreate and reused, so extras put by an earlier tap stay until
     * overwritten; every branch that starts it writes all, speed, from and to.
     */
    private Intent i;
    /**
     * Eight-digit day stamp; appending "000000" or "235959" gives the first and last second of
     * that day as fourteen digits.
     */
    private final String pattern = "yyyyMMdd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_options);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        i = new Intent(this, HistoryActivity.class);
        i.putExtra("name", getIntent().getStringExtra("name"));
        i.putExtra("serial", getIntent().getStringExtra("serial"));

        ArrayList<String> vehicleStatusList = new ArrayList<>();
        vehicleStatusList.add("Moving");
        vehicleStatusList.add("All");
        SpinnerAdapter vehicleStatusSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.vehicle_status), vehicleStatusList);
        vehicleStatusSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spVehicleStatus.setAdapter(vehicleStatusSpinnerAdapter);

        ArrayList<String> dateList = new ArrayList<>();
        dateList.add(getString(R.string.today));
        dateList.add(getString(R.string.yesterday));
        dateList.add(getString(R.string.custom_date));
        SpinnerAdapter dateSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.date), dateList);
        dateSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spDate.setAdapter(dateSpinnerAdapter);
        binding.spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's own selection, which equals position here; only position 3
                // shows the custom from/to fields, and any other choice hides them.
                if (binding.spDate.getSelectedItemPosition()==3){
                    binding.clCustomDate.setVisibility(View.VISIBLE);
                }
                else {
                    binding.clCustomDate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.edFrom.setOnClickListener(view -> DialogUtils.datePicker(HistoryOptionsActivity.this, binding.edFrom, false, false, false, true));

        binding.edTo.setOnClickListener(view -> DialogUtils.datePicker(HistoryOptionsActivity.this, binding.edTo, false, false, false, true));

        binding.btnShowHistory.setOnClickListener(view -> {
            // Position 0 of either spinner counts as no choice, so both must be above 0 before
            // anything is sent.
            if (binding.spVehicleStatus.getSelectedItemPosition()>0 && binding.spDate.getSelectedItemPosition()>0) {
                //moving 1, all 2
                i.putExtra("all", binding.spVehicleStatus.getSelectedItemPosition()==2);
                i.putExtra("speed", binding.sbSpeed.getProgress());

                if (binding.spDate.getSelectedItemPosition()!=3) {
                    //date 1 today, 2 yesterday
                    if (binding.spDate.getSelectedItemPosition()==1){
                        // Locale.US keeps the digits ASCII whatever the device language, so the
                        // stamps stay plain numbers.
                        i.putExtra("from", new SimpleDateFormat(pattern, Locale.US).format(new Date()) + "000000");
                        i.putExtra("to", new SimpleDateFormat(pattern, Locale.US).format(new Date()) + "235959");
                    }
                    else {
                        Calendar cal = Calendar.getInstance();
                        // Calendar.add rolls across month and year boundaries, so the day before
                        // the first of a month is the last day of the previous month.
                        cal.add(Calendar.DATE, -1);

                        i.putExtra("from", new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()) + "000000");
                        i.putExtra("to", new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()) + "235959");
                    }
                    startActivity(i);
                }
                else if(!binding.edFrom.getText().toString().isEmpty() && !binding.edTo.getText().toString().isEmpty()){
                    // Removes slash, space, dash and colon separators from the picker text, then
                    // applies TextUtils.arCharToEng to the result; the string is sent as is,
                    // without padding to fourteen digits.
                    String from = TextUtils.arCharToEng(binding.edFrom.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                    String to = TextUtils.arCharToEng(binding.edTo.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                    i.putExtra("from", from);
                    i.putExtra("to", to);
                    startActivity(i);
                }

                else {
                    Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
            }
        });
    }
}
