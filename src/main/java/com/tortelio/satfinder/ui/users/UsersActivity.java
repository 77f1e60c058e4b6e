/*
 * Lists the users returned by the service and lets the viewer search, open, edit, delete or add a
 * vehicle to each one. callGetUsersAPI reloads users, the unfiltered master list, and also copies
 * it into HomeActivity.users. filterUsers then passes the adapter a new filtered list. A row tap
 * opens that user's vehicles. An options tap shows UserOptionsBottomSheet, whose choice comes back
 * through onOptionSelected. Delete calls the manage service and removes the row locally. Add and
 * edit use request code 1, and a RESULT_OK result reloads the list.
 */
package com.tortelio.satfinder.ui.users;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityUsersBinding;
import com.tortelio.satfinder.ui.add_or_edit_user.AddEditUserActivity;
import com.tortelio.satfinder.ui.add_or_edit_vehicle.AddEditVehicleActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.vehicles.VehiclesActivity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersActivity extends AppCompatActivity implements UsersAdapter.OnOptionsViewClickListener,
        UserOptionsBottomSheet.OnOptionSelectedListener {
    /**
     * Receives only filtered copies from filterUsers, never the master list itself.
     */
    private final UsersAdapter adapter = new UsersAdapter();
    private ActivityUsersBinding binding;
    /**
     * Master list: cleared at the start of each load, filled by the response, and reduced by a
     * successful delete. The search filter always reads from here.
     */
    private final ArrayList<User> users = new ArrayList<>();
    private MyPreferences preferences;
    /**
     * Not cancelable, so the screen stays blocked until a response or failure dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_users);
        preferences = new MyPreferences(this);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        adapter.setOnOptionsViewClickListener(this);
        binding.rvUsers.setAdapter(adapter);
        binding.rvUsers.setVisibility(View.VISIBLE);
        binding.rvUsers.setNestedScrollingEnabled(false);
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Check if the user is allowed to add new users
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3")) {
            // Hide button
            binding.btnAddUser.setVisibility(View.GONE);
        }

        binding.btnAddUser.setOnClickListener(view -> {
            // Request code 1 is shared with edit; onActivityResult reloads the list for either
            // one.
            startActivityForResult(new Intent(this, AddEditUserActivity.class), 1);
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change refilters the already loaded list locally, with no network
                // call.
                filterUsers();
            }
        });

        binding.pullToRefresh.setOnRefreshListener(() -> {
            callGetUsersAPI();
            // The pull spinner is stopped at once; the progress dialog shows the loading state
            // instead.
            binding.pullToRefresh.setRefreshing(false);
        });
        callGetUsersAPI();
    }

    private void callGetUsersAPI() {
        // Cleared before the request, while the adapter keeps its last list until filterUsers runs
        // after a successful parse.
        users.clear();
        progressDialog.show();
        RetrofitWebService.getService().getUsers(preferences.getPreference("username"),
                preferences.getPreference("password"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body() != null) {
                                String jsonString = response.body().string();
                                // Expects an object with a "users" array. Any missing key throws
                                // and skips the rest, including the HomeActivity copy, and ends in
                                // the connection_error toast below.
                                JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("users");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String id = object.getString("id");
                                    String username = object.getString("user_name");
                                    String name = object.getString("name");
                                    String phone = object.getString("phone");
                                    String limit = object.getString("device_limit");
                                    String email = object.getString("email");
                                    String time_zone = object.getString("time_zone");
                                    String role = object.getString("role");
                                    String start_date = object.getString("start_date");
                                    String end_date = object.getString("end_date");
                                    String parent_id = object.getString("parent_id");
                                    String invoice = object.getString("invoice");

                                    // All fields stay strings exactly as sent, so the role and
                                    // device limit are compared or sent later as text.
                                    User user = new User(id, username, name, phone, limit, email, time_zone,
                                            role, start_date, end_date, parent_id, invoice);
                                    users.add(user);
                                }
                                // the parent and owner pickers list HomeActivity.users: keep them up to date
                                HomeActivity.users.clear();
                                // Replaced wholesale, so HomeActivity.users matches this load, not
                                // the filtered view.
                                HomeActivity.users.addAll(users);

                                // The search box is shown only from 10 users up: 9 users hide it
                                // and 10 show it. Hidden text still applies in filterUsers.
                                if (users.size() < 10) {
                                    binding.edSearch.setVisibility(View.GONE);
                                } else {
                                    binding.edSearch.setVisibility(View.VISIBLE);
                                }
                                // Reapplies the current search text to the freshly loaded list.
                                filterUsers();
                            } else {
                                Toast.makeText(UsersActivity.this, getString(R.string.connection_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(UsersActivity.this, getString(R.string.connection_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), R.string.no_internet_connection,
                                        Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        snackbar.setAction(getString(R.string.retry), view -> callGetUsersAPI());
                        snackbar.show();
                    }
                });
    }

    /**
     * Matches a case-insensitive substring of the username: "Ali" keeps "kalim". Empty search text
     * keeps everyone, because every string contains "".
     */
    private void filterUsers() {
        // Filter the users that contains the word
        ArrayList<User> filteredUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            String username = users.get(i).getUser_name();

            if (username.toLowerCase().contains(binding.edSearch.getText().toString().toLowerCase())) {
                // add the user to the list
                filteredUsers.add(users.get(i));
            }
        }
        // A new list is built on every call rather than editing the one the adapter holds.
        adapter.submitList(filteredUsers);
    }

    private void callManageUserAPI(User user) {
        // Empty text fields are sent as the placeholder "empty", and an empty invoice as "0".
        String name = user.getName().isEmpty() ? "empty" : user.getName();
        String phone = user.getPhone().isEmpty() ? "empty" : user.getPhone();
        String email = user.getEmail().isEmpty() ? "empty" : user.getEmail();
        String invoice = user.getInvoice().isEmpty() ? "0" : user.getInvoice();
        // Strips '/', ' ', '-', ':' and the AM/PM markers, leaving only digits: "10:30 AM" becomes
        // "1030".
        String start_date = user.getStart_date().replace("/", "").replace(" ", "").replace("-", "")
                .replace(":", "").replace("AM", "").replace("PM", "");
        String end_date = user.getEnd_date().replace("/", "").replace(" ", "").replace("-", "")
                .replace(":", "").replace("AM", "").replace("PM", "");
        // The trailing "delete" selects the action, followed by the viewer's saved username and
        // password.
        RetrofitWebService.getService().manageUser(user.getUser_name(),"empty", name,
                phone, user.getDevice_limit(), email, user.getTime_zone(), user.getRole(),
                start_date, end_date, user.getParent_id(), invoice,
                preferences.getPreference("username"),
                preferences.getPreference("password"), "delete")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                String jsonString = response.body().string();
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // Success is the string "true" under "users"; any other value is
                                // treated as a connection error.
                                if ("true".equals(jsonObject.getString("users"))) {
                                    // Show a toast message
                                    Toast.makeText(UsersActivity.this,
                                            getString(R.string.user_deleted),
                                            Toast.LENGTH_SHORT).show();
                                    // Remove the user from the list, by id: after a reload the row's user is another object
                                    for (User item : users)
                                        if (item.getId().equals(user.getId())) {
                                            // Breaking right after the removal keeps the for-each
                                            // from advancing over a modified list, which would
                                            // throw ConcurrentModificationException.
                                            users.remove(item);
                                            break;
                                        }
                                    // Refresh the list
                                    filterUsers();
                                } else {
                                    Toast.makeText(UsersActivity.this, getString(R.string.connection_error),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(UsersActivity.this, getString(R.string.connection_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(UsersActivity.this, getString(R.string.connection_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), R.string.no_internet_connection,
                                        Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // Retry sends the same delete for the same user object.
                        snackbar.setAction(getString(R.string.retry), view -> callManageUserAPI(user));
                        snackbar.show();
                    }
                });
    }

    @Override
    public void onUserClicked(User user) {
        // Show the vehicles of the selected user
        Intent intent = new Intent(this, VehiclesActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    @Override
    public void onOptionsViewClicked(User user) {
        // Show Bottom sheet with options
        UserOptionsBottomSheet bottomSheet = new UserOptionsBottomSheet();
        bottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        // Works after show() because the commit is asynchronous, so the sheet's onCreate sees the
        // user. Called before show(), it would work equally.
        bottomSheet.setUser(user);
    }

    @Override
    public void onOptionSelected(int optionId, User user) {
        // The option is identified by the sheet's view id, not by a separate constant.
        if (optionId == R.id.iv_delete) {
            // delete selected user
            callManageUserAPI(user);
        } else if (optionId == R.id.iv_edit) {
            // edit selected item
            Intent intent = new Intent(this, AddEditUserActivity.class);
            // Same request code as add; a RESULT_OK return reloads the list.
            intent.putExtra("user", user);
            // update list data if user submits new data
            startActivityForResult(intent, 1);
        } else if (optionId == R.id.iv_add_vehicle) {
            // Navigate user to add vehicle to that user screen
            Intent intent = new Intent(this, AddEditVehicleActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Code 1 covers both add and edit. Any other result, such as a cancel, leaves the list
            // as it is.
            if (requestCode == 1) {
                // user updated his data refresh the users list
                callGetUsersAPI();
            }
        }
    }
}
