/*
 * Lists the vehicles of one user passed in the "user" intent extra, and lets the viewer search
 * them by name, edit them in AddEditVehicleActivity and delete them through the web service.
 * callGetUserVehiclesAPI loads the full list into the vehicles field, and filterVehicle derives
 * the shown list from that field and the search text. After a confirmed delete, the matching
 * vehicle is dropped from the same field and the filter runs again, so the adapter only ever gets
 * a subset of vehicles. Taps on a row's options icon open VehicleOptionsBottomSheet, whose choice
 * comes back through onOptionSelected.
 */
package com.tortelio.satfinder.ui.vehicles;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.entities.VehiclesManagement;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityVehiclesBinding;
import com.tortelio.satfinder.ui.add_or_edit_vehicle.AddEditVehicleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehiclesActivity extends AppCompatActivity implements VehiclesAdapter.OnOptionsViewClickListener, VehicleOptionsBottomSheet.OnOptionSelectedListener {

    private ActivityVehiclesBinding binding;

    /**
     * Stays null when the intent has no "user" extra, and then onCreate loads nothing.
     */
    private User user;

    private final VehiclesAdapter adapter = new VehiclesAdapter();

    /**
     * The full, unfiltered list from the last load; the adapter only receives filtered copies of
     * it.
     */
    private final ArrayList<Vehicle> vehicles = new ArrayList<>();

    private MyPreferences preferences;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicles);

        //Back button
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        preferences = new MyPreferences(this);
        // Not cancelable, so the screen stays blocked until the list request's callback dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        if (getIntent().getSerializableExtra("user") != null) {
            user = (User) getIntent().getSerializableExtra("user");
        }

        adapter.setOnOptionsViewClickListener(this);
        binding.rvVehicles.setAdapter(adapter);
        binding.rvVehicles.setVisibility(View.VISIBLE);
        binding.rvVehicles.setNestedScrollingEnabled(false);
        binding.rvVehicles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The refresh spinner is stopped at once because the progress dialog shown by the load
        // serves as the loading indicator.
        binding.pullToRefresh.setOnRefreshListener(() -> {
            callGetUserVehiclesAPI();
            binding.pullToRefresh.setRefreshing(false);
        });

        if (user != null) {
            callGetUserVehiclesAPI();
        }
    }

    private void callGetUserVehiclesAPI() {
        // Clearing first keeps a reload from appending to the previous results.
        vehicles.clear();

        progressDialog.show();

        // Sends the stored username and password of the signed-in account together with the listed
        // user's user name.
        Call<ResponseBody> call = RetrofitWebService.getService().getLocations(preferences.getPreference("username"),
                preferences.getPreference("password"),
                user.getUser_name());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // The body must be a JSON object whose "Data" array VehiclesManagement
                        // turns into Vehicle objects; a missing key or malformed JSON lands in the
                        // catch and shows the connection error toast.
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray data = json.getJSONArray("Data");
                        VehiclesManagement vehiclesManagement = new VehiclesManagement(data);
                        // With no vehicles the empty state replaces the list, and the adapter
                        // keeps the list it last received, now hidden.
                        if (vehiclesManagement.getVehicles().size() == 0) {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                            binding.rvVehicles.setVisibility(View.GONE);
                        } else {
                            binding.llEmptyState.setVisibility(View.GONE);
                            binding.rvVehicles.setVisibility(View.VISIBLE);
                            vehicles.addAll(vehiclesManagement.getVehicles());
                            filterVehicle();
                        }
                        // The search box appears only for ten or more vehicles: 9 hides it and 10
                        // shows it.
                        if (vehiclesManagement.getVehicles().size() < 10)
                            binding.edSearch.setVisibility(View.GONE);
                        else {
                            binding.edSearch.setVisibility(View.VISIBLE);
                            // Each text change reruns filterVehicle over the full list.
                            binding.edSearch.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    filterVehicle();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(VehiclesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VehiclesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                progressDialog.dismiss();
                // Indefinite, so it stays until the user taps retry, which repeats the whole load.
                Snackbar noInternetConnection = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                noInternetConnection.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                noInternetConnection.setAction(getString(R.string.retry), view -> callGetUserVehiclesAPI());
                noInternetConnection.show();
            }
        });
    }

    private void filterVehicle() {
        // A new list is built each time, so submitList gets a different instance and diffs it
        // against the shown one. The match is a case-insensitive substring test on the name, so
        // "tru" matches "Truck 1", and an empty search matches every vehicle.
        ArrayList<Vehicle> filteredVehicles = new ArrayList<>();
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).getName().toLowerCase().contains(binding.edSearch.getText().toString().toLowerCase())) {
                filteredVehicles.add(vehicles.get(i));
            }
        }
        adapter.submitList(filteredVehicles);
    }

    private void callManageVehicleAPI(Vehicle vehicle) {
        Date date = new Date();
        // Gives a 14-digit timestamp from year to second in the device's time zone; Locale.US
        // keeps the digits ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

        // Sends the action "delete" with the vehicle's current fields. The user's user name goes
        // in two positions, and the same two "10" strings are sent on every delete.
        Call<ResponseBody> call = RetrofitWebService.getService().manageVehicle(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                user.getUser_name(),
                "delete",
                vehicle.getSerial(),
                vehicle.getName(),
                user.getUser_name(),
                vehicle.getCar_number(),
                vehicle.getSim_number(),
                String.valueOf(vehicle.getFuel()),
                String.valueOf(vehicle.getAcc()),
                String.valueOf(vehicle.getDoor()),
                "10",
                "10",
                format.format(date)
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        // The service reports success as the string "true" under "devices"; any
                        // other value counts as failure and leaves the local list untouched.
                        if (json.getString("devices").equals("true")) {
                            Toast.makeText(VehiclesActivity.this, getString(R.string.vehicle_deleted), Toast.LENGTH_SHORT).show();
                            // Removes only the first vehicle with the same serial. The break also
                            // ends the for-each right after the removal, which avoids the
                            // ConcurrentModificationException its iterator would throw on the next
                            // step.
                            for (Vehicle item : vehicles)
                                if (item.getSerial().equals(vehicle.getSerial())) {
                                    vehicles.remove(item);
                                    break;
                                }
                            // Refiltering drops the deleted vehicle from the screen without a new
                            // load.
                            filterVehicle();
                        } else {
                            Toast.makeText(VehiclesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VehiclesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VehiclesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar noInternetConnection = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                noInternetConnection.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry repeats the delete for the same vehicle object.
                noInternetConnection.setAction(getString(R.string.retry), view -> callManageVehicleAPI(vehicle));
                noInternetConnection.show();
            }
        });
    }

    @Override
    public void onOptionsViewClicked(Vehicle vehicle) {
        // show only schedules the fragment transaction, so setVehicle on the next line still runs
        // before the sheet's onCreate checks for a vehicle.
        VehicleOptionsBottomSheet bottomSheet = new VehicleOptionsBottomSheet();
        bottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        bottomSheet.setVehicle(vehicle);
    }

    @Override
    public void onOptionSelected(int optionId, Vehicle vehicle) {
        // Delete arrives here only after the sheet's confirmation dialog was accepted.
        if (optionId == R.id.iv_delete) {
            callManageVehicleAPI(vehicle);
        } else if (optionId == R.id.iv_edit) {
            Intent intent = new Intent(this, AddEditVehicleActivity.class);
            intent.putExtra("vehicle", vehicle);
            intent.putExtra("user", user);
            // Request code 1 links the result back to onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 1 reloads the list from the server, so a cancelled
        // edit leaves the list as it was.
        if (resultCode == RESULT_OK && requestCode == 1) {
            callGetUserVehiclesAPI();
        }
    }
}
