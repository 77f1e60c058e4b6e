/*
 * Lists one user's vehicles fetched from the web service and lets the list be searched and each
 * vehicle edited or deleted. onCreate reads the "user" and "position" extras; if a user was
 * passed, getUserDevices stores the fetched vehicles on that user, and filterDevices hands a
 * name-filtered copy to a new DevicesAdapter. The adapter's options click opens
 * DeviceOptionsBottomSheet, whose choice comes back through onOptionSelected. Edit launches
 * AddEditDeviceActivity with the vehicle and the owner index, and delete sends a "delete" request
 * and removes the row on success.
 */
package com.tortelio.satfinder.ui.devices;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.entities.VehiclesManagement;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityDevicesBinding;
import com.tortelio.satfinder.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;

import org.jetbrains.annotations.NotNull;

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

public class DevicesActivity extends AppCompatActivity implements DevicesAdapter.OnOptionsViewClickListener, DeviceOptionsBottomSheet.OnOptionSelectedListener {

    private ActivityDevicesBinding binding;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Holds the full vehicle list after loading; the adapter only ever gets filtered copies of it.
     */
    private User user;
    /**
     * Replaced each time the list is filtered; deletion removes through whichever instance is
     * current.
     */
    private DevicesAdapter adapter;
    /**
     * Owner index into HomeActivity.users; it is given to the adapter as parent and comes back in
     * the option callbacks.
     */
    private int userPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices);
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(DevicesActivity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        //get all user data
        user = (User) getIntent().getSerializableExtra("user");

        //get user position
        userPosition = getIntent().getIntExtra("position", 0);

        //config recyclerview
        binding.rvDevices.setNestedScrollingEnabled(false);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Without a "user" extra no request is made and the list stays empty.
        if (user != null)
            getUserDevices();
    }

    private void getUserDevices() {
        //show loading dialog
        progressDialog.show();

        RetrofitWebService.getService().getLocations(preferences.getPreference("username"),
                preferences.getPreference("password"),
                user.getUser_name()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                //dismiss loading dialog
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject myObject = new JSONObject(response.body().string());
                        // The "Data" array is turned into Vehicle objects by VehiclesManagement; a
                        // missing key throws and ends in the catch below.
                        JSONArray array = myObject.getJSONArray("Data");
                        VehiclesManagement vehiclesManagement = new VehiclesManagement(array);

                        //set vehicles
                        user.setVehicles(vehiclesManagement.getVehicles());

                        if (user.getVehicles().size() == 0) {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                            binding.rvDevices.setVisibility(View.GONE);
                        } else {
                            binding.llEmptyState.setVisibility(View.GONE);
                            binding.rvDevices.setVisibility(View.VISIBLE);
                            //filter devices
                            filterDevices();
                        }

                        // Search appears only for ten or more vehicles: with 9 it stays hidden,
                        // and with 10 it is shown and hooked up.
                        if (user.getVehicles().size() < 10) {
                            binding.edSearch.setVisibility(View.GONE);
                        } else {
                            //make devices searchable
                            binding.edSearch.setVisibility(View.VISIBLE);
                            binding.edSearch.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Every text change rebuilds the filtered list and a fresh
                                    // adapter.
                                    filterDevices();
                                }
                            });
                        }
                    } else
                        Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A parse failure is both logged and shown as a connection error.
                    e.printStackTrace();
                    Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                //dismiss loading dialog
                progressDialog.dismiss();
                //show retry button
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry reruns the whole load, including the progress dialog.
                snackbar.setAction(getString(R.string.retry), view -> getUserDevices());
                snackbar.show();
            }
        });
    }

    /**
     * Keeps the vehicles whose names contain the search text, ignoring case, so "tru" keeps "Truck
     * 1"; an empty search keeps every vehicle. Positions in the new adapter refer to this filtered
     * list, not to the user's full list.
     */
    private void filterDevices() {
        ArrayList<Vehicle> vehicles = new ArrayList<>();
        for (int i = 0; i < user.getVehicles().size(); i++)
            if (user.getVehicles().get(i).getName().toLowerCase().contains(binding.edSearch.getText().toString().toLowerCase()))
                vehicles.add(user.getVehicles().get(i));
        adapter = new DevicesAdapter(DevicesActivity.this, vehicles, userPosition);
        binding.rvDevices.setAdapter(adapter);
    }

    private void callManageDeviceAPI(Vehicle vehicle, int position, int parent) {
        // Same fourteen-digit timestamp format as the add/edit form.
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(new Date());
        // The delete request sends the vehicle's stored values, with the owner name looked up in
        // HomeActivity.users by the parent index. The flags are sent as their stored ints, and the
        // two fuel fields are fixed at "10".
        RetrofitWebService.getService().manageVehicle(preferences.getPreference("username"),
                preferences.getPreference("password"),
                HomeActivity.users.get(parent).getUser_name(),
                "delete",
                vehicle.getSerial(),
                vehicle.getName(),
                HomeActivity.users.get(parent).getUser_name(),
                vehicle.getCar_number(),
                vehicle.getSim_number(),
                String.valueOf(vehicle.getFuel()),
                String.valueOf(vehicle.getAcc()),
                String.valueOf(vehicle.getDoor()),
                "10",
                "10",
                date).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject responseObj = new JSONObject(response.body().string());
                        // Only "true" counts as a deletion; any other value is reported as a
                        // connection error and the list is left as it is.
                        if (responseObj.getString("devices").equals("true")) {
                            Toast.makeText(DevicesActivity.this, getString(R.string.vehicle_deleted), Toast.LENGTH_SHORT).show();
                            //remove vehicle automatically from adapter, and from the user's vehicles the search filters
                            adapter.removeVehicle(position);
                            user.getVehicles().remove(vehicle);
                        } else {
                            Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            // No progress dialog is shown for deletion, so there is none to dismiss here; retry
            // resends with the same vehicle, position and owner.
            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                //show retry button
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callManageDeviceAPI(vehicle, position, parent));
                snackbar.show();
            }
        });
    }

    @Override
    public void onOptionsViewClicked(Vehicle vehicle, int position, int parent) {
        //open bottom sheet as a menu to choose between edit and delete
        DeviceOptionsBottomSheet bottomSheetDialog = new DeviceOptionsBottomSheet();
        // The sheet gets its data right after show(); DeviceOptionsBottomSheet reads it only once
        // its views exist.
        bottomSheetDialog.show(getSupportFragmentManager(), "bottomSheet");
        bottomSheetDialog.setDevice(vehicle, position, parent);
    }

    @Override
    public void onOptionSelected(int viewId, Vehicle vehicle, int position, int parent) {
        // The ids are the bottom sheet's row ids, passed back unchanged by its listener.
        if (viewId == R.id.iv_delete) {
            callManageDeviceAPI(vehicle, position, parent);
        } else if (viewId == R.id.iv_edit) {
            Intent intent = new Intent(this, AddEditDeviceActivity.class);
            // Vehicle travels as a Serializable extra, which AddEditDeviceActivity reads back with
            // getSerializableExtra under the same key.
            intent.putExtra("vehicle", vehicle);
            intent.putExtra("parent", parent);
            startActivity(intent);
        }
    }
}
