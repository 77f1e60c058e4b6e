/*
 * Lets a logged-in account create a new user or edit an existing one, then sends the form to the
 * manageUser web service. onCreate picks the mode from the optional "user" intent extra, fills and
 * hides fields, and wires the parent search, role spinner, date pickers and send button. A send
 * runs isDataValid, then isEditFound in edit mode, then callManageUserAPI, whose callback closes
 * the screen with RESULT_OK on success. Parent choices come from the shared static
 * HomeActivity.users list, which filterUsers, getParentPosition and getUserIdByName each read at
 * call time.
 */
package com.tortelio.satfinder.ui.add_or_edit_user;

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
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityAddUserBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.DialogUtils;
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

public class AddEditUserActivity extends AppCompatActivity {

    private ActivityAddUserBinding binding;
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * The user being edited, taken from the intent; null means add mode, and most methods branch
     * on that null check.
     */
    private User user;
    /**
     * Role names whose index plus one is the numeric role sent to and read from the server, so
     * Admin, User, Watcher map to 1, 2, 3.
     */
    private final ArrayList<String> roles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_user);
        //initializing preferences
        preferences = new MyPreferences(this);
        // Initializing progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // Back button click
        binding.btnBack.setOnClickListener(v -> onBackPressed());


        // get data passed to the activity as serializable, and set it to User object
        if (getIntent().hasExtra("user")) {
            // Edit mode fills the form from the stored user and hides the password field, so
            // callManageUserAPI then sends the "empty" placeholder as the password.
            user = (User) getIntent().getSerializableExtra("user");

            binding.tvTitle.setText(getString(R.string.edit_user));
            binding.edUsername.setText(user.getUser_name());
            binding.tilPassword.setVisibility(View.GONE);
            binding.edClientName.setText(user.getName());
            binding.edClientPhone.setText(user.getPhone());
            binding.edEmail.setText(user.getEmail());
            binding.edVehicleLimit.setText(user.getDevice_limit());
            binding.tvStartDate.setText(user.getStart_date());
            binding.tvExpireDate.setText(user.getEnd_date());
            binding.edTimeZone.setText(user.getTime_zone());
            binding.edInvoiceAmount.setText(user.getInvoice());

            // if the edited user is the logged one prevent changing some user info
            if (user.getUser_name().equals(preferences.getPreference("username"))) {
                // Hidden fields keep their prefilled values, so they are still sent and still
                // compared in isEditFound, where the parent check is skipped for this case.
                binding.tilUsername.setVisibility(View.GONE);
                binding.tilVehicleLimit.setVisibility(View.GONE);
                binding.llRole.setVisibility(View.GONE); // to change user role
                binding.llParent.setVisibility(View.GONE);// to change parent
                binding.tilInvoiceAmount.setVisibility(View.GONE);// to change amount
                binding.llStartDate.setVisibility(View.GONE);// to change start date and end with it
            }
        }

        // Set the list of users in the parent sp after searching ..
        filterUsers();

        // if users count bigger than 10 show search box else hide it
        if (HomeActivity.users.size() > 10) {
            // Each edit of the search text rebuilds the parent spinner adapter with only the
            // matching names.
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


        // Add the role list to the roles spinner
        roles.add("Admin");
        roles.add("User");
        roles.add("Watcher");
        SpinnerAdapter roleAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, roles);
        roleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spRole.setAdapter(roleAdapter);
        // select the edited user's role once the adapter is set
        if (user != null && Integer.parseInt(user.getRole()) <= 3) {
            // Roles are stored 1-based, so role "2" selects index 1, which is User.
            binding.spRole.setSelection(Integer.parseInt(user.getRole()) - 1);
        }

        // onClick to open the date and time picker
        binding.tvStartDate.setOnClickListener(v -> {
            // Picking a new start date clears the expire date, so the expire date has to be picked
            // again after it.
            binding.tvExpireDate.setText(""); // remove expire date
            DialogUtils.datePicker(this, binding.tvStartDate, false, false, false, true);
        });
        binding.tvExpireDate.setOnClickListener(v -> {
            // The expire date can only be picked while the start date row is shown and already has
            // a value; when the logged user edits their own account that row is hidden, so the
            // expire date stays as loaded.
            if (binding.llStartDate.getVisibility() == View.VISIBLE) {
                if (!binding.tvStartDate.getText().toString().isEmpty())
                    DialogUtils.datePicker(this, binding.tvExpireDate, false, false, false, true);
            }
        });

        // onClick to call the web service after it chick the data validation
        binding.btnSend.setOnClickListener(v -> {
            if (isDataValid()) {
                // In add mode any valid form is sent; in edit mode the call is skipped when
                // isEditFound reports every field unchanged.
                if (user == null || isEditFound()) {
                    callManageUserAPI();
                } else {
                    Toast.makeText(this, getString(R.string.no_change), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Rebuilds the parent spinner from HomeActivity.users, keeping names that contain the search
     * text ignoring case; for example "ad" keeps "Admin2" and "road".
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

        // Preselection uses an index into the full users list, which matches spinner positions
        // only when nothing is filtered out, hence the empty-search check.
        if (binding.edSearchParent.getText().toString().isEmpty())
            binding.spParent.setSelection(getParentPosition());
    }

    // Check the validation of the entered user data
    private boolean isDataValid() {
        // Adding also requires the password; editing leaves it out since that field is hidden.
        boolean valid = (user == null ?
                TextUtils.isDataCompleted(this, binding.edUsername, binding.edPassword, binding.edEmail, binding.edVehicleLimit, binding.edTimeZone, binding.tvStartDate, binding.tvExpireDate) :
                TextUtils.isDataCompleted(this, binding.edUsername, binding.edEmail, binding.edVehicleLimit, binding.edTimeZone, binding.tvStartDate, binding.tvExpireDate));
        // (password) is required when adding only
        if (valid && user == null && !TextUtils.isValidPassword(this, binding.edPassword))
            valid = false;

        // (email) is required when adding only
        if (valid && user == null && !TextUtils.isValidEmail(this, binding.edEmail))
            valid = false;
        // Password and email format checks run only in add mode and only after the completeness
        // check passed, so edits skip them.
        return valid;
    }

    // API call function to add or update user
    private void callManageUserAPI() {
        // Empty optional fields are sent as the literal "empty" and an empty invoice as "0", so
        // the request never carries a blank value for them.
        String password = (binding.edPassword.getText().toString().isEmpty() ? "empty" : binding.edPassword.getText().toString().trim());
        String clientName = (binding.edClientName.getText().toString().isEmpty() ? "empty" : binding.edClientName.getText().toString().trim());
        String clientPhone = (binding.edClientPhone.getText().toString().isEmpty() ? "empty" : binding.edClientPhone.getText().toString().trim());
        String email = (!binding.edEmail.getText().toString().isEmpty() ? binding.edEmail.getText().toString().trim() : "empty");
        String invoiceAmount = (binding.edInvoiceAmount.getText().toString().isEmpty() ? "0" : binding.edInvoiceAmount.getText().toString().trim());
        String startDate, endDate;
        // Each date is first parsed by the legacy Date(String) constructor and reformatted as
        // yyyyMMddHHmmss with Locale.US digits; when that parser throws IllegalArgumentException,
        // the text is stripped of slashes, spaces, dashes, colons and AM/PM and passed through
        // TextUtils.arCharToEng, so text shaped "yyyy/MM/dd hh:mm PM" becomes its digits joined,
        // with the 12-hour marker dropped.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            startDate = sdf.format(new Date(binding.tvStartDate.getText().toString()));
        } catch (IllegalArgumentException e) {
            startDate = TextUtils.arCharToEng(binding.tvStartDate.getText().toString()
                    .replace("/", "")
                    .replace(" ", "")
                    .replace("-", "")
                    .replace(":", "")
                    .replace("AM", "")
                    .replace("PM", ""));
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            endDate = sdf.format(new Date(binding.tvExpireDate.getText().toString()));
        } catch (IllegalArgumentException e) {
            endDate = TextUtils.arCharToEng(binding.tvExpireDate.getText().toString()
                    .replace("/", "")
                    .replace(" ", "")
                    .replace("-", "")
                    .replace(":", "")
                    .replace("AM", "")
                    .replace("PM", ""));
        }

        // The action name the server uses to choose between insert and update; the callback also
        // uses it to pick the success message.
        String statue = (user == null ? "add" : "update");

        // The dialog is not cancelable, so the form stays blocked until one of the two callbacks
        // dismisses it.
        progressDialog.show();
        // Argument order must match the manageUser declaration: role is the spinner index plus
        // one, the parent goes as an id resolved from the selected name (a null selection becomes
        // "" and falls back in getUserIdByName), and the logged user's stored credentials go with
        // the request.
        RetrofitWebService.getService().manageUser(
                binding.edUsername.getText().toString().trim(),
                password,
                clientName,
                clientPhone,
                binding.edVehicleLimit.getText().toString().trim(),
                email,
                binding.edTimeZone.getText().toString().trim(),
                String.valueOf(binding.spRole.getSelectedItemPosition() + 1),
                startDate,
                endDate,
                getUserIdByName(Objects.toString(binding.spParent.getSelectedItem(), "")),
                invoiceAmount,
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                statue
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject responseObj = new JSONObject(response.body().string());
                        // The "users" field carries the outcome as a string; a missing field or a
                        // non-JSON body throws and lands in the catch below with the connection
                        // error message.
                        switch (responseObj.getString("users")) {
                            case "true":
                                Toast.makeText(AddEditUserActivity.this, (statue.equals("add") ? getString(R.string.user_added) : getString(R.string.user_updated)), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // Only this branch returns RESULT_OK and closes the screen; the
                                // other outcomes keep the form open for correction.
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            case "user found":
                                Toast.makeText(AddEditUserActivity.this, getString(R.string.existed_user), Toast.LENGTH_SHORT).show();
                                // Marks the username field so the duplicate name can be changed
                                // and the form resent.
                                binding.edUsername.setError(getString(R.string.existed_user));
                                break;
                            default:
                                Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // Network failures show an indefinite snackbar whose retry calls callManageUserAPI
                // again, which re-reads every field, so edits made in the meantime are sent.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), v -> callManageUserAPI());
                snackbar.show();
            }
        });
    }

    // Check if there is a change in the edited user info
    public boolean isEditFound() {
        // Returns true when any field differs from the loaded user. The parent counts as unchanged
        // when the edited account is the logged one, since its parent row is hidden; the role
        // compares the spinner index with the stored role minus one.
        return !(binding.edUsername.getText().toString().equals(user.getUser_name()) &&
                binding.edClientName.getText().toString().equals(user.getName()) &&
                binding.edClientPhone.getText().toString().equals(user.getPhone()) &&
                binding.edEmail.getText().toString().equals(user.getEmail()) &&
                binding.edVehicleLimit.getText().toString().equals(user.getDevice_limit()) &&
                (user.getUser_name().equals(preferences.getPreference("username")) || getUserIdByName(Objects.toString(binding.spParent.getSelectedItem(), "")).equals(user.getParent_id())) &&
                binding.spRole.getSelectedItemPosition() == Integer.parseInt(user.getRole()) - 1 &&
                binding.tvStartDate.getText().toString().equals(user.getStart_date()) &&
                binding.tvExpireDate.getText().toString().equals(user.getEnd_date()) &&
                binding.edTimeZone.getText().toString().equals(user.getTime_zone()) &&
                binding.edInvoiceAmount.getText().toString().equals(user.getInvoice()));
    }


    // Function to get parent position from user list
    public int getParentPosition() {
        // Returns the index in HomeActivity.users of the entry whose id equals the edited user's
        // parent id, or 0 in add mode or when nothing matches, so the first listed user is then
        // preselected.
        if (user != null) {
            for (int i = 0; i < HomeActivity.users.size(); i++) {
                if (user.getParent_id().equals(HomeActivity.users.get(i).getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    // Function to get parent id by name from user list (none listed or selected: the edited user's own parent)
    public String getUserIdByName(String name) {
        // The loop variable shadows the field, so the fallback below reads the edited user, not
        // the last list entry.
        for (User user : HomeActivity.users) {
            if (user.getUser_name().equals(name))
                return user.getId();
        }
        return user == null ? "0" : user.getParent_id();
    }
}
