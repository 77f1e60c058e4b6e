/*
 * Lets the user create a location-sharing session for one vehicle and then offers a link to share
 * it. `onCreate` takes the vehicle from the "serial" extra, or otherwise builds a vehicle spinner
 * from `HomeActivity.vehiclesManagement`. It also makes both date fields picker-only and validates
 * the form when the share button is pressed. `callShareLocationApi` posts the stored username and
 * password, the serial, the name and the digits-only start and end values through Retrofit, with a
 * blocking progress dialog shown until either callback runs. On success the form is locked,
 * `RESULT_OK` is set and a snackbar offers to share a link built from the returned id and token.
 * On a network failure a snackbar offers a retry.
 */
package com.tortelio.satfinder.ui.add_location_session;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.ShareLocationSessionPost;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityAddLocationSessionBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.DialogUtils;
import com.tortelio.satfinder.utils.IntentUtils;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLocationSessionActivity extends AppCompatActivity {

    /**
     * Source of the "username" and "password" preferences sent with every request.
     */
    private MyPreferences preferences;
    private ActivityAddLocationSessionBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Vehicle serial from the launching intent; when it is non-null the spinner is hidden and this
     * value is posted instead of a spinner choice.
     */
    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_location_session);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
        preferences = new MyPreferences(this);

        // Not cancelable, so the user cannot act while a request is pending; `onResponse` and
        // `onFailure` each dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        serial = getIntent().getStringExtra("serial");
        // Opened from the sessions list, with no vehicle: the user picks one of the signed-in user's vehicles
        if (serial == null && HomeActivity.vehiclesManagement != null) {
            // The submit handler only accepts rows above 0 and subtracts 1, so row 0 is the
            // adapter's "vehicle" label and vehicle i sits at row i+1.
            ArrayList<String> itemNames = new ArrayList<>();
            for (Vehicle vehicle : HomeActivity.vehiclesManagement.getVehicles())
                itemNames.add(vehicle.getName());
            SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.vehicle), itemNames);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            binding.spVehicle.setAdapter(adapter);
        } else {
            // With the spinner hidden and given no adapter, the form can pass validation only when
            // a serial was supplied.
            binding.llVehicle.setVisibility(View.GONE);
        }

        // `TYPE_NULL` keeps the soft keyboard from opening, so these fields are filled only
        // through the date pickers set up below.
        binding.edFrom.setInputType(InputType.TYPE_NULL);
        binding.edTo.setInputType(InputType.TYPE_NULL);

        binding.edFrom.setOnClickListener(view -> {
            // Clearing the end value forces the user to pick the end again after any change of
            // start.
            binding.edTo.setText("");
            DialogUtils.datePicker(this, binding.edFrom, false, false, false, true);
        });

        binding.edTo.setOnClickListener(view -> {
            // The end picker opens only once a start has been chosen.
            if (!binding.edFrom.getText().toString().isEmpty()) {
                DialogUtils.datePicker(AddLocationSessionActivity.this, binding.edTo, false, true, true, true);
            }
        });


        binding.btnShareLocation.setOnClickListener(view -> {
            // Name, start and end must be non-blank, and a vehicle must come from the extra or
            // from a spinner row other than 0; otherwise a "fill data" toast is shown.
            if (!binding.edSessionName.getText().toString().trim().isEmpty() &&
                    !binding.edFrom.getText().toString().trim().isEmpty() &&
                    !binding.edTo.getText().toString().trim().isEmpty() &&
                    (serial != null || binding.spVehicle.getSelectedItemPosition() > 0)) {

                String sessionName = binding.edSessionName.getText().toString();
                // Slashes, spaces, dashes and colons are removed so only the digit run remains,
                // which is then passed through `TextUtils.arCharToEng` before being sent.
                String sessionFrom = TextUtils.arCharToEng(binding.edFrom.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                String sessionTo = TextUtils.arCharToEng(binding.edTo.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));

                // Maps the spinner row back to the list index, e.g. selected row 3 gives vehicle
                // index 2.
                String vehicleSerial = serial != null ? serial : HomeActivity.vehiclesManagement.getVehicles().get(binding.spVehicle.getSelectedItemPosition() - 1).getSerial();

                callShareLocationApi(vehicleSerial, sessionName, sessionFrom, sessionTo);

            } else {
                Toast.makeText(AddLocationSessionActivity.this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void callShareLocationApi(final String serial, final String sessionName, final String from, final String to) {
        ShareLocationSessionPost shareLocationSessionPost = new ShareLocationSessionPost(preferences.getPreference("username"), preferences.getPreference("password"), serial, sessionName, from, to);
        progressDialog.show();
        Call<ResponseBody> call = RetrofitWebService.getService().addLocationSession(shareLocationSessionPost);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // Retrofit leaves the body null for non-2xx responses, so those end in the
                    // connection-error toast.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Only the first element of the "location" array is read; a missing array,
                        // element or key throws `JSONException`, which the catch turns into the
                        // same toast.
                        String id = jsonObject.getJSONArray("location").getJSONObject(0).getString("id");
                        String token = jsonObject.getJSONArray("location").getJSONObject(0).getString("token");

                        if (!id.isEmpty() && !token.isEmpty()) {

                            // Locking the inputs and the button stops the same session from being
                            // posted twice.
                            binding.edSessionName.setEnabled(false);
                            binding.edFrom.setEnabled(false);
                            binding.edTo.setEnabled(false);
                            binding.btnShareLocation.setEnabled(false);
                            // Reports success to an activity that started this one for a result.
                            setResult(RESULT_OK);

                            // Indefinite so the share action stays available until the user acts
                            // on it.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.session_added, Snackbar.LENGTH_INDEFINITE);

                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            snackbar.setAction(getString(R.string.share_session), view -> {
                                        // The id and token returned by the server form the query
                                        // of the shared link.
                                        String url = "https://tracking-portal.example/cars.aspx?" + id + "&" + token;
                                        IntentUtils.shareText(AddLocationSessionActivity.this, url);
                                    }
                            );
                            snackbar.show();
                        } else {
                            // Reached when the server answers with an empty id or token.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.operation_not_permitted, Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            snackbar.show();
                        }
                    } else {
                        Toast.makeText(AddLocationSessionActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddLocationSessionActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);

                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry reuses the same arguments and shows the progress dialog again.
                snackbar.setAction(getString(R.string.retry), view -> callShareLocationApi(serial, sessionName, from, to));
                snackbar.show();
            }
        });
    }
}
