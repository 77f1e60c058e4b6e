/*
 * Collects one vehicle's details in a form and sends them to the web service, either to add a
 * vehicle or to update one. onCreate fills the owner spinner from HomeActivity.users and the three
 * feature spinners from a shared false/true list. When a "vehicle" extra is present, it prefills
 * the form and switches to edit mode. The send button checks the name and serial first; in edit
 * mode, isEditFound then blocks a request that changes nothing. callManageDeviceAPI posts the
 * form, and on success it clears the chosen owner's showed and vehicles-set flags in
 * HomeActivity.users before closing the screen.
 */
package com.tortelio.satfinder.ui.add_or_edit_device;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityAddDeviceBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.TextUtils;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditDeviceActivity extends AppCompatActivity {

    /**
     * Null in add mode and set from the "vehicle" extra in edit mode; whether it is null picks
     * "add" or "update" and decides whether isEditFound runs.
     */
    private Vehicle vehicle;
    /**
     * Index into HomeActivity.users of the owner passed in, 0 when no "parent" extra is given; it
     * preselects the owner spinner and is the baseline isEditFound compares against.
     */
    private int parent;
    private ActivityAddDeviceBinding binding;
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * Feature spinner entries; index 0 is "false" and index 1 is "true", so a spinner position
     * equals the 0/1 flag the vehicle stores.
     */
    private final ArrayList<String> status = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(AddEditDeviceActivity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        //default status
        status.add("false");
        status.add("true");

        //get users names for spinner
        ArrayList<String> userNames = new ArrayList<>();
        // Names are added in list order, so a spinner position is also an index into
        // HomeActivity.users, which the success handler relies on.
        for (User user : HomeActivity.users)
            userNames.add(user.getUser_name());

        //set spinners adapters
        SpinnerAdapter userAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, userNames);
        userAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spParent.setAdapter(userAdapter);

        SpinnerAdapter statusAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, status);
        statusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spAccSupport.setAdapter(statusAdapter);
        // One adapter backs all three feature spinners, since they share the same two entries.
        binding.spDoorSupport.setAdapter(statusAdapter);
        binding.spFuelSupport.setAdapter(statusAdapter);

        //get selected parent
        if (getIntent().hasExtra("parent")) {
            parent = getIntent().getIntExtra("parent", 0);
        }
        binding.spParent.setSelection(parent);

        if (getIntent().hasExtra("vehicle")) {
            vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
            binding.tvTitle.setText(getString(R.string.edit_device));
            binding.edDeviceName.setText(vehicle.getName());
            binding.edUniqueId.setText(vehicle.getSerial());
            binding.edCarNumber.setText(vehicle.getCar_number());
            binding.edSimNumber.setText(vehicle.getSim_number());
            // The stored flag is used as a position: an acc value of 1 selects "true" and 0
            // selects "false".
            binding.spAccSupport.setSelection(vehicle.getAcc());
            binding.spFuelSupport.setSelection(vehicle.getFuel());
            binding.spDoorSupport.setSelection(vehicle.getDoor());
            binding.edFuelConsumption.setText(vehicle.getFuel_consumption());
            binding.edFuelCost.setText(vehicle.getFuel_cost());
        }

        binding.btnSend.setOnClickListener(view -> {
            if (TextUtils.isDataCompleted(this, binding.edDeviceName, binding.edUniqueId)) {
                //check is data edited
                if (vehicle == null || isEditFound()) {
                    callManageDeviceAPI();
                } else {
                    Toast.makeText(this, getString(R.string.no_change), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void callManageDeviceAPI() {
        // Empty optional fields are replaced, with "no_data" for the text fields and "0" for the
        // fuel numbers; the emptiness test runs before trimming, so a field of only spaces is sent
        // as an empty string.
        String car_number = binding.edCarNumber.getText().toString().isEmpty() ? "no_data" : binding.edCarNumber.getText().toString().trim();
        String sim_number = binding.edSimNumber.getText().toString().isEmpty() ? "no_data" : binding.edSimNumber.getText().toString().trim();
        String fuelConsumption = binding.edFuelConsumption.getText().toString().isEmpty() ? "0" : binding.edFuelConsumption.getText().toString().trim();
        String fuelCost = binding.edFuelCost.getText().toString().isEmpty() ? "0" : binding.edFuelCost.getText().toString().trim();
        // Fourteen-digit timestamp running from year down to seconds; the US locale keeps the
        // digits ASCII whatever the device language.
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String statue = vehicle == null ? "add" : "update";

        progressDialog.show();

        // The selected owner name goes in both the third and the seventh argument, and each
        // feature spinner is mapped from "true"/"false" to "1"/"0".
        RetrofitWebService.getService().manageVehicle(preferences.getPreference("username"),
                preferences.getPreference("password"),
                binding.spParent.getSelectedItem().toString(),
                statue,
                binding.edUniqueId.getText().toString().trim(),
                binding.edDeviceName.getText().toString().trim(),
                binding.spParent.getSelectedItem().toString(),
                car_number,
                sim_number,
                binding.spFuelSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                binding.spAccSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                binding.spDoorSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                fuelConsumption,
                fuelCost,
                date).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                // The dialog is dismissed before parsing, so it closes on every response path,
                // including a parse failure.
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject responseObj = new JSONObject(response.body().string());
                        // The reply's "devices" value picks the outcome: "true" is success,
                        // "false" means the serial already exists, "exceed" means a limit was hit,
                        // and anything else is treated as a connection error. A missing key throws
                        // and is only logged below.
                        switch (responseObj.getString("devices")) {
                            case "true":
                                int message = statue.equals("add") ? R.string.vehicle_added : R.string.vehicle_updated;
                                Toast.makeText(AddEditDeviceActivity.this, getString(message), Toast.LENGTH_SHORT).show();
                                // Uses the owner selected now, which can differ from the one the
                                // vehicle started with if the user changed the spinner.
                                HomeActivity.users.get(binding.spParent.getSelectedItemPosition()).setShowed(false);
                                HomeActivity.users.get(binding.spParent.getSelectedItemPosition()).setVehiclesSet(false);
                                onBackPressed();
                                break;
                            case "false":
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.existed_id), Toast.LENGTH_SHORT).show();
                                binding.edUniqueId.setError(getString(R.string.existed_id));
                                break;
                            case "exceed":
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.exceed_limit), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else
                        Toast.makeText(AddEditDeviceActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // The indefinite snackbar's retry rebuilds the request from whatever the form
                // holds at that moment.
                progressDialog.dismiss();
                //show retry button
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callManageDeviceAPI());
                snackbar.show();
            }
        });
    }

    /**
     * Returns true when any field differs from the loaded vehicle; text is compared untrimmed, so
     * "Truck " against a stored "Truck" counts as a change. It must only be called in edit mode,
     * since it reads vehicle directly.
     */
    public boolean isEditFound() {
        return !(binding.edDeviceName.getText().toString().equals(vehicle.getName()) &&
                binding.edUniqueId.getText().toString().equals(vehicle.getSerial()) &&
                binding.edCarNumber.getText().toString().equals(vehicle.getCar_number()) &&
                binding.edSimNumber.getText().toString().equals(vehicle.getSim_number()) &&
                binding.spParent.getSelectedItemPosition() == parent &&

                binding.spAccSupport.getSelectedItemPosition() == vehicle.getAcc() &&
                binding.spFuelSupport.getSelectedItemPosition() == vehicle.getFuel() &&
                binding.spDoorSupport.getSelectedItemPosition() == vehicle.getDoor() &&
                binding.edFuelConsumption.getText().toString().equals(vehicle.getFuel_consumption()) &&
                binding.edFuelCost.getText().toString().equals(vehicle.getFuel_cost()));
    }
}
