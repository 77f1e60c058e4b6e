/*
 * Lets the logged account add a vehicle or edit one passed in, then sends the form to the
 * manageVehicle web service. onCreate reads the logged user and the optional vehicle from the
 * intent, builds the parent spinner from the shared HomeActivity.users list through filterUsers,
 * and loads three false/true support spinners. The send button checks that name and unique id are
 * filled, skips unchanged edits through isEditFound, and calls callManageVehicleAPI, whose
 * callback returns RESULT_OK and closes the screen on success. Wherever the parent spinner has no
 * selection, the logged user's name is used as the owner.
 */
package com.tortelio.satfinder.ui.add_or_edit_vehicle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityAddVehicleBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditVehicleActivity extends AppCompatActivity {

    private ActivityAddVehicleBinding binding;
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * Boolean choices by index: position 0 is "false" and 1 is "true", matching the 0/1 integers
     * stored in Vehicle for acc, fuel and door.
     */
    private final ArrayList<String> status = new ArrayList<>();
    /**
     * The vehicle being edited; null means add mode.
     */
    private Vehicle vehicle;
    /**
     * The logged user from the "user" extra; filterUsers, isEditFound and callManageVehicleAPI
     * read its name, so it is set before filterUsers runs.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_vehicle);
        //initializing preferences
        preferences = new MyPreferences(this);
        // Initializing progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // Back button click
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        // get data passed to the activity as serializable, and set it to User object: the logged user
        user = (User) this.getIntent().getSerializableExtra("user");

        // Set the list of users in the parent sp after searching ..
        filterUsers();

        // if more than one user show parent spinner and in case of more than 10 users show search box
        if (HomeActivity.users.size() > 1) {
            // More than ten users adds the search box, which refilters on each text change;
            // otherwise the box is hidden.
            if (HomeActivity.users.size() > 10) {
                binding.edSearchParent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        filterUsers();
                    }
                });
            } else {
                binding.edSearchParent.setVisibility(View.GONE);
            }
        } else {
            // With a single user the row is hidden, but the spinner still holds that one name, so
            // that name is what gets sent.
            binding.llParent.setVisibility(View.GONE); // the parent is always yoself
        }

        status.add("false");
        status.add("true");
        // One adapter serves all three spinners, since they share the same two choices.
        SpinnerAdapter spAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, status);
        spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spAccSupport.setAdapter(spAdapter);
        binding.spDoorSupport.setAdapter(spAdapter);
        binding.spFuelSupport.setAdapter(spAdapter);

        // get data passed to the activity as serializable, and set it to Vehicle object : edited vehicle
        if (getIntent().hasExtra("vehicle")) {
            // Edit mode fills the form; the support spinners are selected by the stored 0/1
            // values, so 1 selects "true".
            vehicle = (Vehicle) this.getIntent().getSerializableExtra("vehicle");

            binding.tvTitle.setText(getString(R.string.edit_vehicle));
            binding.edVehicleName.setText(vehicle.getName());
            binding.edUniqueId.setText(vehicle.getSerial());
            binding.edCarNumber.setText(vehicle.getCar_number());
            binding.edSimNumber.setText(vehicle.getSim_number());
            binding.spAccSupport.setSelection(vehicle.getAcc());
            binding.spFuelSupport.setSelection(vehicle.getFuel());
            binding.spDoorSupport.setSelection(vehicle.getDoor());
            binding.edFuelConsumption.setText(vehicle.getFuel_consumption());
            binding.edFuelCost.setText(vehicle.getFuel_cost());
        }

        // onClick to call the web service after it chick the data validation
        binding.btnSend.setOnClickListener(v -> {
            // Only name and unique id are required; empty optional fields are replaced with
            // placeholders when sending.
            if (TextUtils.isDataCompleted(this, binding.edVehicleName, binding.edUniqueId)) {
                if (vehicle == null || isEditFound()) {
                    callManageVehicleAPI();
                } else {
                    Toast.makeText(this, getString(R.string.no_change), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds the parent spinner from HomeActivity.users with the names that contain the search
     * text, ignoring case.
     */
    private void filterUsers() {
        // Set the list of users in the parent sp after searching ..
        ArrayList<String> users = new ArrayList<>();
        for (User user : HomeActivity.users)
            if (user.getUser_name().toLowerCase().contains(binding.edSearchParent.getText().toString().toLowerCase()))
                users.add(user.getUser_name());
        SpinnerAdapter userAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, users);
        userAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spParent.setAdapter(userAdapter);

        // Preselects the logged user only while the search is empty, since getUserPositionByName
        // returns an index into the full list, not the filtered one.
        if (binding.edSearchParent.getText().toString().isEmpty())
            binding.spParent.setSelection(getUserPositionByName(user.getUser_name()));
    }

    // Check if there is a change in the edited vehicle info
    public boolean isEditFound() {
        // Returns true when any field differs from the loaded vehicle. The parent counts as
        // unchanged only while the spinner shows the logged user's name; with no selection, that
        // name is substituted, so it also counts as unchanged.
        return !(binding.edVehicleName.getText().toString().equals(vehicle.getName()) &&
                binding.edUniqueId.getText().toString().equals(vehicle.getSerial()) &&
                binding.edCarNumber.getText().toString().equals(vehicle.getCar_number()) &&
                binding.edSimNumber.getText().toString().equals(vehicle.getSim_number()) &&
                Objects.toString(binding.spParent.getSelectedItem(), user.getUser_name()).equals(user.getUser_name()) &&
                binding.spAccSupport.getSelectedItemPosition() == vehicle.getAcc() &&
                binding.spFuelSupport.getSelectedItemPosition() == vehicle.getFuel() &&
                binding.spDoorSupport.getSelectedItemPosition() == vehicle.getDoor() &&
                binding.edFuelConsumption.getText().toString().equals(vehicle.getFuel_consumption()) &&
                binding.edFuelCost.getText().toString().equals(vehicle.getFuel_cost()));
    }

    private void callManageVehicleAPI() {
        // Empty car and SIM numbers are sent as "no_data" and empty fuel figures as "0".
        String carNumber = (binding.edCarNumber.getText().toString().isEmpty() ? "no_data" : binding.edCarNumber.getText().toString().trim());
        String simNumber = (!binding.edSimNumber.getText().toString().isEmpty() ? binding.edSimNumber.getText().toString().trim() : "no_data");
        String fuelConsumption = (binding.edFuelConsumption.getText().toString().isEmpty() ? "0" : binding.edFuelConsumption.getText().toString().trim());
        String fuelCost = (binding.edFuelCost.getText().toString().isEmpty() ? "0" : binding.edFuelCost.getText().toString().trim());
        // The install date is the current time, formatted as yyyyMMddHHmmss with Locale.US so the
        // digits stay ASCII; it is sent for edits as well as adds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String installDate = sdf.format(new Date());
        String statue = (vehicle == null ? "add" : "update");

        progressDialog.show();
        // Argument order must match the manageVehicle declaration. The selected parent name goes
        // in two positions and falls back to the logged user's name when the spinner has no
        // selection; each support flag is sent as "1" for "true" and "0" otherwise.
        RetrofitWebService.getService().manageVehicle(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                Objects.toString(binding.spParent.getSelectedItem(), user.getUser_name()),
                statue,
                binding.edUniqueId.getText().toString().trim(),
                binding.edVehicleName.getText().toString().trim(),
                Objects.toString(binding.spParent.getSelectedItem(), user.getUser_name()),
                carNumber,
                simNumber,
                binding.spFuelSupport.getSelectedItem().toString().equals("true") ? "1" : "0",// Fuel
                binding.spAccSupport.getSelectedItem().toString().equals("true") ? "1" : "0",// Acc
                binding.spDoorSupport.getSelectedItem().toString().equals("true") ? "1" : "0",// Door
                fuelConsumption,
                fuelCost,
                installDate
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject responseObj = new JSONObject(response.body().string());
                        // The "devices" field carries the outcome; a missing field or a non-JSON
                        // body throws into the catch below.
                        switch (responseObj.getString("devices")) {
                            case "true":
                               Toast.makeText(AddEditVehicleActivity.this, (statue.equals("add") ? getString(R.string.vehicle_added) : getString(R.string.vehicle_updated)), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            // A "false" answer is shown as an existing unique id and marks that
                            // field for correction.
                            case "false":
                                Toast.makeText(AddEditVehicleActivity.this, getString(R.string.existed_id), Toast.LENGTH_SHORT).show();
                                binding.edUniqueId.setError(getString(R.string.existed_id));
                                break;
                            // An "exceed" answer shows the limit message and leaves the form open.
                            case "exceed":
                                Toast.makeText(AddEditVehicleActivity.this, getString(R.string.exceed_limit), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(AddEditVehicleActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddEditVehicleActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddEditVehicleActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // Network failure shows an indefinite snackbar whose retry rebuilds the request
                // from the current fields, including a new install time.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), v -> callManageVehicleAPI());
                snackbar.show();
            }
        });
    }

    // Function to take user list and get the position of specific user
    public int getUserPositionByName(String name) {
        // Linear search by exact name; returns 0 when the name is absent, so the first listed user
        // is preselected.
        for (int i = 0; i < HomeActivity.users.size(); i++) {
            if (HomeActivity.users.get(i).getUser_name().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
