/*
 * Runs the live map screen: it loads the users the stored login may see, then the chosen user's
 * vehicles, and draws one map marker per vehicle. While the screen is in the foreground it polls
 * again every 30 seconds, animating each marker to its new position and sliding in a banner when a
 * vehicle starts or stops moving or reports an alarm. The markers list, vehiclesStatus and the
 * static vehiclesManagement follow the server's vehicle order, and selectedVehicle is an index
 * into markers that is saved in preferences. The call order is onCreate, then callGetUsersAPI,
 * then filterUsers or a direct vehicles call, then callGetVehiclesAPI, which reschedules itself
 * through trackPosition. onResume restarts the camera and polling handlers and onPause cancels
 * them.
 */
package com.tortelio.satfinder.ui.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Attribute;
import com.tortelio.satfinder.data.entities.LatLngModel;
import com.tortelio.satfinder.data.entities.SetTemperatureLimitPost;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.entities.VehiclesManagement;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityHomeBinding;
import com.tortelio.satfinder.databinding.DialogSpeedLimitBinding;
import com.tortelio.satfinder.databinding.DialogTemperatureLimitBinding;
import com.tortelio.satfinder.databinding.DialogVehicleInfoBinding;
import com.tortelio.satfinder.ui.add_location_session.AddLocationSessionActivity;
import com.tortelio.satfinder.ui.alerts.AlertsActivity;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.history_options.HistoryOptionsActivity;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.satfinder.ui.settings.LogoutEvent;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.utils.BitmapDescriptorUtils;
import com.tortelio.satfinder.utils.IntentUtils;
import com.tortelio.satfinder.utils.LatLngInterpolator;
import com.tortelio.satfinder.utils.MarkerAnimation;
import com.tortelio.satfinder.utils.SpinnerAdapter;
import com.tortelio.satfinder.utils.StringUtils;
import com.tortelio.satfinder.utils.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for its own buttons, map readiness, bottom navigation, vehicle rows and
 * the options sheet, so every one of those callbacks runs on this instance and reads the same
 * fields.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, BottomNavigationView.OnNavigationItemSelectedListener, VehiclesAdapter.OnItemClickListener, VehiclesAdapter.OnOptionsViewClickListener, VehicleOptionsBottomSheet.OnOptionSelectedListener {

    private ActivityHomeBinding binding;
    private GoogleMap mMap;
    private ProgressDialog progressDialog;
    /**
     * Holds the last parsed vehicles response and is written only in callGetVehiclesAPI.
     */
    private JSONObject jsonObject;
    /**
     * Mirrors the current map type; onMapReady restores it from the "isSatellite" preference and
     * the map-type button changes it.
     */
    private boolean isSatellite;
    /**
     * Follow mode: while it is true, trackCamera keeps recentring on the selected marker. The
     * follow button toggles it, and onItemClicked pauses it for 2 seconds.
     */
    private boolean swTracking;
    /**
     * Drives the one-second trackCamera loop and is cleared in onPause and on logout.
     */
    private final Handler cameraHandler = new Handler();
    /**
     * Holds the pending 30-second vehicle poll, which is cancelled in onPause, on logout and on a
     * user switch.
     */
    private final Handler trackingHandler = new Handler();
    /**
     * Holds one marker per vehicle, where marker i belongs to vehicle i of vehiclesManagement. An
     * empty list means nothing has been drawn yet for the current user, and several methods use
     * that as their first-load test.
     */
    private final ArrayList<Marker> markers = new ArrayList<>();
    private final VehiclesAdapter adapter = new VehiclesAdapter();
    private TextView tvTotal, tvOnline, tvOffline, tvMoving, tvStopped;
    private EditText edSearch, edSearchUsers;
    private LinearLayout llTitles, llConnectionStatus, llMovementStatus;
    /**
     * Counts one-second camera ticks; trackCamera skips each tick whose count is a multiple of 4.
     */
    private int cameraIterator;
    /**
     * Index into markers for the vehicle that the camera, speed gauge and address button refer to;
     * it is saved as the "selected_vehicle" preference.
     */
    private int selectedVehicle = 0;
    /**
     * Time of the last vehicles response; onResume uses it to decide between polling at once and
     * waiting out the rest of the 30 seconds.
     */
    private Date lastUpdate = new Date();
    private Intent intent;
    private String username;
    /**
     * Set in onResume and cleared in onPause; a vehicles response schedules the next poll only
     * while this is true.
     */
    private boolean isForeground;
    private MyPreferences preferences;
    /**
     * Movement changes gathered during one poll, stored as name and true/false tokens joined by
     * "%", for example "A%true%B%false"; showNotification reads it and empties it.
     */
    private String notificationMessage = "";
    /**
     * Rebuilt from scratch by each filterVehicles call, listing every vehicle whose alarm status
     * is "1".
     */
    private String alarmNotificationMessage = "";
    /**
     * Latest parsed vehicle set, shared statically. It is null before the first response and after
     * clearStatics, and the spinner listener treats null as "nothing loaded yet".
     */
    public static VehiclesManagement vehiclesManagement;
    /**
     * Moving flag (speed above 0) from the previous poll for each vehicle index; a new poll
     * compares against it to detect start and stop changes.
     */
    private final ArrayList<Boolean> vehiclesStatus = new ArrayList<>();
    private Spinner spUsers;
    /**
     * Users returned by the users request; the spinner entries are drawn from this list.
     */
    public static ArrayList<User> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout; every binding.* view used later comes from this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        preferences = new MyPreferences(this);
        // The progress dialog cannot be dismissed by the user, so it blocks the screen until the
        // users response or the first vehicles response dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The map arrives later through onMapReady, and mMap stays null until then; code that
        // touches mMap assumes the map is already ready.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }

        binding.ivFollow.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivTraffic.setOnClickListener(this);
        binding.btnShowAddress.setOnClickListener(this);
        // Fills the available-days label by formatting the stored "availableDays" preference into
        // a localized template.
        binding.tvAvailableDays.setText(String.format(getString(R.string.available_days), preferences.getPreference("availableDays")));

        // The drawer header holds the user name, the vehicle counters, both search boxes, the user
        // spinner and the vehicle list, so each of those widgets is looked up on this header view.
        @SuppressLint("InflateParams")
        View headerView = binding.drawerNavigation.inflateHeaderView(R.layout.nav_profile);
        ((TextView) headerView.findViewById(R.id.tv_userName)).setText(StringUtils.capitalizeFirst(preferences.getPreference("username")));
        ((TextView) headerView.findViewById(R.id.tv_availableDays)).setText(String.format(getString(R.string.available_days), preferences.getPreference("availableDays")));
        tvTotal = headerView.findViewById(R.id.tv_total);
        tvOnline = headerView.findViewById(R.id.tv_online);
        tvOffline = headerView.findViewById(R.id.tv_offline);
        tvMoving = headerView.findViewById(R.id.tv_moving);
        tvStopped = headerView.findViewById(R.id.tv_stopped);
        edSearch = headerView.findViewById(R.id.ed_search);
        edSearchUsers = headerView.findViewById(R.id.ed_search_users);
        // Refilters the vehicle list after every edit. filterVehicles catches the
        // NullPointerException thrown when no vehicles have loaded yet.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterVehicles();
            }
        });
        llTitles = headerView.findViewById(R.id.ll_titles);
        llConnectionStatus = headerView.findViewById(R.id.ll_connection_status);
        llMovementStatus = headerView.findViewById(R.id.ll_movement_status);
        // The user spinner stays hidden until filterUsers fills it, which only happens when the
        // account has more than one user.
        spUsers = headerView.findViewById(R.id.sp_users);

        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_vehicles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is shared with filterVehicles (submitList) and with the limit requests,
        // which edit items through getCurrentList.
        recyclerView.setAdapter(adapter);
        adapter.setOnOptionsViewClickListener(this);
        adapter.setOnItemClickListener(this);
        // Initializes the map library with the application context before any marker icons are
        // built.
        MapsInitializer.initialize(getApplicationContext());

        setSupportActionBar(binding.toolbar);
        // The up and home icons are turned off so that the drawer toggle's icon is the only
        // navigation button on the toolbar.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        ActionBarDrawerToggle t = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.open_drawer, R.string.close_drawer);
        binding.drawerLayout.addDrawerListener(t);
        t.syncState();
        // Restores the saved vehicle index, or saves the default 0 so later reads always find the
        // key.
        if (preferences.isExists("selected_vehicle")) {
            selectedVehicle = Integer.parseInt(preferences.getPreference("selected_vehicle"));
        } else {
            preferences.setPreference("selected_vehicle", String.valueOf(selectedVehicle));
        }

        // Registers for LogoutEvent delivery; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Starts the loading chain: users first, then vehicles for the chosen user.
        callGetUsersAPI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Marks the live-map tab as selected again after returning from another tab's activity;
        // onNavigationItemSelected returns true for this id without starting anything.
        binding.bnNavigation.setSelectedItemId(R.id.real_time);
        // Keeps the screen on while this screen is visible; onPause removes the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Polling resumes only if an earlier load drew markers; otherwise the first-load path
        // started by the users request is still pending.
        if (!markers.isEmpty()) {
            // For example, a return 12,000 ms after the last update waits the remaining 18,000 ms,
            // while a return after 45,000 ms polls at once.
            long timespan = new Date().getTime() - lastUpdate.getTime();
            if (timespan > 30000) {
                callGetVehiclesAPI(username);
            } else {
                trackingHandler.postDelayed(() -> callGetVehiclesAPI(username), 30000 - timespan);
            }
        }
        // Restarts the camera-follow loop that onPause stopped.
        trackCamera();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for every later marker, camera and layer call.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Restores satellite mode saved by the map-type button.
        if (preferences.getPreference("isSatellite").equals("true")) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
            isSatellite = true;
        }
        // A long press on the map goes to the adapter's markerSelected, but only once markers
        // exist.
        mMap.setOnMapLongClickListener(latLng -> {
            if (markers.size() > 0) {
                adapter.markerSelected();
            }
        });
    }

    /**
     * Asks for the users visible to the stored login. One user loads that user's vehicles
     * directly, while several users fill the spinner. A network failure shows an indefinite
     * snackbar whose retry sends the same request again.
     */
    private void callGetUsersAPI() {
        progressDialog.show();

        RetrofitWebService.getService().getUsers(
                preferences.getPreference("username"),
                preferences.getPreference("password")
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // Retrofit gives a null body for a non-success HTTP status, which this branch
                    // reports as a connection error.
                    if (response.body() != null) {
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("users");
                        // Clears the static list first so a repeated call does not duplicate
                        // entries.
                        users.clear();
                        // Every field is read with getString, so a missing key throws
                        // JSONException into the catch below and stops parsing at that entry.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                            String id = jsonObjectItem.getString("id");
                            String user_name = jsonObjectItem.getString("user_name");
                            String name = jsonObjectItem.getString("name");
                            String phone = jsonObjectItem.getString("phone");
                            String device_limit = jsonObjectItem.getString("device_limit");
                            String mail = jsonObjectItem.getString("email");
                            String time_zone = jsonObjectItem.getString("time_zone");
                            String role = jsonObjectItem.getString("role");
                            String start_date = jsonObjectItem.getString("start_date");
                            String end_date = jsonObjectItem.getString("end_date");
                            String parent_id = jsonObjectItem.getString("parent_id");
                            String invoice = jsonObjectItem.getString("invoice");
                            users.add(new User(id, user_name, name, phone, device_limit, mail, time_zone, role, start_date, end_date, parent_id, invoice));
                        }
                        // With exactly one user there is nothing to choose, so that user is loaded
                        // and saved as the selection. An empty list throws from get(0) into the
                        // catch below, and no vehicles are requested.
                        if (users.size() > 1) {
                            filterUsers();
                        } else {
                            username = users.get(0).getUser_name();
                            callGetVehiclesAPI(username);
                            preferences.setPreference("selected_user", users.get(0).getUser_name());
                        }
                        // The user search box appears only with more than ten users; each edit
                        // rebuilds the spinner through filterUsers.
                        if (users.size() > 10) {
                            edSearchUsers.setVisibility(View.VISIBLE);
                            edSearchUsers.addTextChangedListener(new TextWatcher() {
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
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                progressDialog.dismiss();
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view1 -> callGetUsersAPI());
                snackbar.show();
            }
        });
    }

    /**
     * Builds the spinner from the users whose name contains the search text, ignoring case, and
     * always includes the currently saved user so the selection survives filtering. An empty
     * search matches every user.
     */
    private void filterUsers() {
        ArrayList<String> usersList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUser_name().toLowerCase().contains(edSearchUsers.getText().toString().toLowerCase()) || users.get(i).getUser_name().equals(preferences.getPreference("selected_user"))) {
                usersList.add(users.get(i).getUser_name());
            }
        }
        // The adapter is given a title string, and the listener below ignores position 0, so real
        // entries start at position 1.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(HomeActivity.this, R.layout.spinner_dropdown_item, getString(R.string.users), usersList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spUsers.setVisibility(View.VISIBLE);
        spUsers.setAdapter(spinnerAdapter);
        spUsers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spUsers.getSelectedItemPosition() > 0) {
                    // Reloads only if no user was saved, if the selection differs from the saved
                    // user, or if no vehicles have loaded yet. Selecting the user already shown
                    // does nothing.
                    if (!preferences.isExists("selected_user") || !spUsers.getSelectedItem().toString().equals(preferences.getPreference("selected_user")) || vehiclesManagement == null) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        // The vehicle index is reset only when switching after a load; on the very
                        // first load the index restored in onCreate is kept.
                        if (vehiclesManagement != null) {
                            selectedVehicle = 0;
                            preferences.setPreference("selected_vehicle", "0");
                        }
                        // Clears selection, markers, saved motion flags and the pending poll, so
                        // the next response finds markers empty and rebuilds everything in the new
                        // user's order.
                        adapter.clearSelected();
                        mMap.clear();
                        markers.clear();
                        vehiclesStatus.clear();
                        trackingHandler.removeCallbacksAndMessages(null);
                        preferences.setPreference("selected_user", spUsers.getSelectedItem().toString());
                        username = usersList.get(spUsers.getSelectedItemPosition());
                        callGetVehiclesAPI(username);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Setting the selection triggers onItemSelected, which starts the vehicles request.
        // Without a saved user, position 1 (the first real entry) is selected.
        if (preferences.isExists("selected_user")) {
            spUsers.setSelection(usersList.indexOf(preferences.getPreference("selected_user")));
        } else {
            spUsers.setSelection(1);
        }
    }

    /**
     * Fetches every vehicle location for the given user. The first response after markers is
     * cleared creates the markers, and later responses move the existing ones. Each response also
     * schedules the next call through trackPosition, which is what makes the 30-second loop.
     */
    private void callGetVehiclesAPI(final String username) {
        // The progress dialog appears only on a first load, so the periodic refreshes run
        // silently.
        if (markers.isEmpty()) {
            progressDialog.show();
        }
        RetrofitWebService.getService().getLocations(preferences.getPreference("username"), preferences.getPreference("password"), username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The next poll is scheduled before parsing, so a parse failure below does not
                // break the loop; it is skipped while the screen is paused.
                if (isForeground) {
                    trackPosition();
                }
                lastUpdate = new Date();
                if (markers.size() == 0) {
                    progressDialog.dismiss();
                }
                try {
                    if (response.body() != null) {
                        jsonObject = new JSONObject(response.body().string());
                        // Replaces the shared static vehicle set on every poll; the list, counters
                        // and alarm text are all rebuilt from it in filterVehicles.
                        vehiclesManagement = new VehiclesManagement(jsonObject.getJSONArray("Data"));
                        // With no vehicles, the list titles, speed gauge and address controls are
                        // hidden.
                        if (vehiclesManagement.getVehicles().size() == 0) {
                            llTitles.setVisibility(View.GONE);
                            binding.speedView.setVisibility(View.GONE);
                            binding.tvAddress.setVisibility(View.GONE);
                            binding.btnShowAddress.setVisibility(View.GONE);
                        } else {
                            llConnectionStatus.setVisibility(View.VISIBLE);
                            llMovementStatus.setVisibility(View.VISIBLE);
                            llTitles.setVisibility(View.VISIBLE);
                            edSearch.setVisibility(View.VISIBLE);
                            // The address button is reset only on a first load, so a refresh does
                            // not hide an address that showAddress is currently displaying.
                            if (markers.size() == 0) {
                                binding.tvAddress.setVisibility(View.GONE);
                                binding.btnShowAddress.setVisibility(View.VISIBLE);
                            }
                            binding.speedView.setVisibility(View.VISIBLE);
                        }
                        // The vehicle search box appears only for 10 or more vehicles, and this
                        // overrides the VISIBLE set just above. For example, 9 vehicles leave it
                        // hidden.
                        if (vehiclesManagement.getVehicles().size() < 10) {
                            edSearch.setVisibility(View.GONE);
                        } else {
                            edSearch.setVisibility(View.VISIBLE);
                        }
                        // Refreshes the drawer list and counters, and rebuilds
                        // alarmNotificationMessage, before the marker loop so the banner check
                        // below sees current alarms.
                        filterVehicles();
                        for (int i = 0; i < vehiclesManagement.getVehicles().size(); i++) {
                            Vehicle carLocation = vehiclesManagement.getVehicles().get(i);
                            // A marker is created while markers is shorter than the vehicle list.
                            // On the first response after a clear, each vehicle gets one in order,
                            // which keeps marker i matched to vehicle i.
                            if (markers.size() < vehiclesManagement.getVehicles().size()) {
                                markers.add(mMap.addMarker(new MarkerOptions()
                                        .position(carLocation.getPosition())
                                        .title(carLocation.getName())
                                        .icon(BitmapDescriptorUtils.getVehicleIcon(carLocation))
                                        .flat(true)));
                                // Seeds the motion flag so the next poll can detect a start or
                                // stop.
                                vehiclesStatus.add(carLocation.getSpeed() > 0);
                                // Centres on the selected vehicle. A zoom below 4 means the map is
                                // still at its far-out starting view, so the zoom saved on back
                                // press, or 14, is used; otherwise the current zoom is kept.
                                if (i == selectedVehicle) {
                                    markers.get(i).showInfoWindow();
                                    if (mMap.getCameraPosition().zoom < 4) {
                                        if (preferences.isExists("zoom")) {
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLocation.getPosition(), Float.parseFloat(preferences.getPreference("zoom"))));
                                        } else {
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLocation.getPosition(), 14));
                                        }
                                    } else {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLocation.getPosition(), mMap.getCameraPosition().zoom));
                                    }
                                }
                            } else {
                                    // A vehicle that is moving now but was stopped last poll adds
                                    // "name%true"; the branch below adds "name%false" for the
                                    // opposite change. For example, A starting and B stopping
                                    // gives "A%true%B%false".
                                    if (carLocation.getSpeed() > 0) {
                                        if (!vehiclesStatus.get(i)) {
                                            if (!notificationMessage.isEmpty()) {
                                                notificationMessage = notificationMessage.concat("%");
                                            }
                                            notificationMessage = notificationMessage.concat(carLocation.getName() + "%" + true);
                                        }
                                        // Turns the marker toward the new point, then glides it
                                        // there over 30,000 ms, the same length as the poll
                                        // interval, so a moving vehicle appears to travel
                                        // continuously until the next update.
                                        rotateMarker(markers.get(i), Float.parseFloat(String.valueOf(getBearing(markers.get(i).getPosition(), carLocation.getPosition()))));
                                        MarkerAnimation.animateMarkerToGB(markers.get(i), carLocation.getPosition(), new LatLngInterpolator.Spherical(), 30000);
                                    } else {
                                        if (vehiclesStatus.get(i)) {
                                            if (!notificationMessage.isEmpty()) {
                                                notificationMessage = notificationMessage.concat("%");
                                            }
                                            notificationMessage = notificationMessage.concat(carLocation.getName() + "%" + false);
                                        }
                                        // A stopped vehicle is moved only if its reported point
                                        // changed, and over a shorter 15,000 ms.
                                        if (!markers.get(i).getPosition().equals(carLocation.getPosition())) {
                                            rotateMarker(markers.get(i), Float.parseFloat(String.valueOf(getBearing(markers.get(i).getPosition(), carLocation.getPosition()))));
                                            MarkerAnimation.animateMarkerToGB(markers.get(i), carLocation.getPosition(), new LatLngInterpolator.Spherical(), 15000);
                                        }
                                    }
                                    // The icon is refreshed every poll because it is built from
                                    // the vehicle's current data, and the motion flag is stored
                                    // for the next comparison.
                                    markers.get(i).setIcon(BitmapDescriptorUtils.getVehicleIcon(carLocation));
                                    vehiclesStatus.set(i, carLocation.getSpeed() > 0);
                            }
                            // The speed gauge always shows the selected vehicle's speed.
                            if (selectedVehicle == i) {
                                binding.speedView.setVisibility(View.VISIBLE);
                                binding.speedView.setSpeed(carLocation.getSpeed());
                            }
                        }
                        // Only one banner is started here. When both kinds are pending, the
                        // movement banner runs first and its slide-out chains the alarm banner. An
                        // alarm that stays active is shown again on every poll.
                        if (!notificationMessage.isEmpty()) {
                            showNotification();
                        } else if (!alarmNotificationMessage.isEmpty()) {
                            showNotification(alarmNotificationMessage);
                        }

                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                // A failed poll schedules no further poll. Polling continues only through the
                // snackbar's retry or the next onResume.
                if (markers.size() == 0) {
                    progressDialog.dismiss();
                }
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view1 -> callGetVehiclesAPI(username));
                snackbar.show();
            }
        });
    }

    /**
     * Lists the vehicles whose name contains the search text, ignoring case, and updates the
     * drawer counters and adapter from that filtered set. Alarm text is built from the full set
     * regardless of the search. The NullPointerException catch covers calls made before the first
     * vehicles response.
     */
    public void filterVehicles() {
        try {
            ArrayList<Vehicle> filteredVehicle = new ArrayList<>();
            for (int i = 0; i < vehiclesManagement.getVehicles().size(); i++) {
                if (vehiclesManagement.getVehicles().get(i).getName().toLowerCase().contains(edSearch.getText().toString().toLowerCase())) {
                    filteredVehicle.add(vehiclesManagement.getVehicles().get(i));
                }
            }
            // The column titles are hidden when no vehicle matches the search.
            if (filteredVehicle.size() == 0) {
                llTitles.setVisibility(View.GONE);
            } else {
                llTitles.setVisibility(View.VISIBLE);
            }
            VehiclesManagement filteredVehicleManagement = new VehiclesManagement(filteredVehicle);

            // Rebuilt from scratch so the banner reflects only alarms in the current data.
            alarmNotificationMessage = "";
            for (int i = 0; i < vehiclesManagement.getVehicles().size(); i++) {
                // Alarm names containing "speed", "geofence" or "temp" (ignoring case) are
                // replaced by localized labels; any other name is shown as received. Entries are
                // joined with the localized "and".
                if (vehiclesManagement.getVehicles().get(i).getAlarm_statue().equals("1")) {
                    if (!alarmNotificationMessage.isEmpty()) {
                        alarmNotificationMessage = alarmNotificationMessage.concat(" " + getString(R.string.and) + " ");
                    }
                    String alarmName = vehiclesManagement.getVehicles().get(i).getAlarm();
                    if (alarmName.toLowerCase().contains("speed")) {
                        alarmName = getString(R.string.speed_alarm);
                    } else if (alarmName.toLowerCase().contains("geofence")){
                        alarmName = getString(R.string.geofence_alarm);
                    } else if (alarmName.toLowerCase().contains("temp")){
                        alarmName = getString(R.string.temperature_alarm);
                    }
                    alarmNotificationMessage = alarmNotificationMessage.concat(alarmName + " "+ getString(R.string.from) + " " + getString(R.string.vehicle) + " " +vehiclesManagement.getVehicles().get(i).getName());
                }
            }

            // Counters describe the filtered set, so a search narrows them as well as the list.
            tvTotal.setText(String.valueOf(filteredVehicleManagement.getTotal()));
            tvOnline.setText(String.valueOf(filteredVehicleManagement.getOnline()));
            tvOffline.setText(String.valueOf(filteredVehicleManagement.getOffline()));
            tvMoving.setText(String.valueOf(filteredVehicleManagement.getMoving()));
            tvStopped.setText(String.valueOf(filteredVehicleManagement.getStopped()));
            adapter.submitList(filteredVehicleManagement.getVehicles());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns notificationMessage into one banner. It splits on "%", reads the tokens in name/flag
     * pairs, and uses at most three pairs. For example, "A%true%B%false%C%true%D%false" gives 8
     * tokens and maxCount 6, so three sentences are joined with "and", then "and more" is added
     * because 6 is less than 8.
     */
    private void showNotification() {
        String message;
        String[] notifications = notificationMessage.split("%");
        String notification = "";
        int maxCount = Math.min(notifications.length, 6);
        for (int i = 0; i < maxCount; i += 2) {
            notification = notification.concat(String.format(getString(R.string.notification), notifications[i], notifications[i + 1].equals("true") ? getString(R.string.moved) : getString(R.string.v_stopped)));
            // The separator goes after every pair except the last one shown: with maxCount 6 it
            // follows i = 0 and 2 but not 4.
            if (i < maxCount-2) {
                notification = notification.concat(" " + getString(R.string.and) + " ");
            }
        }
        if (maxCount < notifications.length) {
            message = notification.concat(" " + getString(R.string.and) + " " + getString(R.string.more));
        } else {
            message = notification;
        }
        playNotificationSound(this);
        binding.tvNotification.setText(message);

        // Slides the banner in over 1.5 s and makes it visible as the animation starts.
        YoYo.with(Techniques.SlideInLeft).duration(1500).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.llNotification.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(binding.llNotification);

        // After 6 s the banner slides out. Its end listener hides it and then shows any pending
        // alarm text, so the two banners play one after the other.
        new Handler().postDelayed(() -> YoYo.with(Techniques.SlideOutLeft).duration(1500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.llNotification.setVisibility(View.GONE);
                if (!alarmNotificationMessage.isEmpty()) {
                    showNotification(alarmNotificationMessage);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(binding.llNotification), 6000);

        // Cleared once the banner is scheduled, so the next poll collects only new changes.
        notificationMessage = "";
    }

    /**
     * Single-message variant used for alarm text; it plays the same in and out animations but
     * chains nothing afterwards.
     */
    private void showNotification(String message) {
        playNotificationSound(HomeActivity.this);
        binding.tvNotification.setText(message);
        YoYo.with(Techniques.SlideInLeft).duration(1500).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.llNotification.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(binding.llNotification);
        new Handler().postDelayed(() -> YoYo.with(Techniques.SlideOutLeft).duration(1500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.llNotification.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(binding.llNotification), 6000);
        // Also empties the movement list, so movement changes gathered before an alarm banner are
        // dropped.
        notificationMessage = "";
    }

    /**
     * Plays the device's default notification sound. Any exception, including a null ringtone, is
     * logged and ignored.
     */
    public void playNotificationSound(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every 1000 ms the main-thread handler starts a thread that does one camera step and then
     * schedules the next. The chain stops only when cameraHandler is cleared in onPause or on
     * logout. Ticks 0, 4, 8 and so on are skipped, so follow mode recentres on three seconds out
     * of every four.
     */
    public void trackCamera() {
        cameraHandler.postDelayed(() -> new Thread() {
            @Override
            public void run() {
                try {
                    if (markers.size() > selectedVehicle) {
                        // The camera move runs on the UI thread and keeps the current zoom, so
                        // only the centre follows the marker.
                        if (cameraIterator % 4 != 0) {
                            if (swTracking)
                                runOnUiThread(() -> mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(selectedVehicle).getPosition(), mMap.getCameraPosition().zoom)));
                        }
                    }
                    cameraIterator++;
                    trackCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(), 1000);
    }

    /**
     * Schedules one vehicles poll 30,000 ms from now on trackingHandler, so onPause and a user
     * switch can cancel it. If no markers exist yet, it schedules itself again instead of polling.
     */
    public void trackPosition() {
        trackingHandler.postDelayed((new Thread() {
            @Override
            public void run() {
                try {
                    if (!markers.isEmpty()) {
                        callGetVehiclesAPI(username);
                    } else {
                        trackPosition();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })::start, 30000);
    }

    /**
     * Returns the rhumb-line bearing in degrees clockwise from north, in the range 0 to 360.
     * deltaPhi is the difference in Mercator-projected latitude. For example, a move due east
     * along the equator has deltaPhi 0 and deltaLng above 0, so atan2 gives 90.
     */
    public double getBearing(LatLng begin, LatLng end) {
        double deltaLng = Math.toRadians(end.longitude) - Math.toRadians(begin.longitude);
        double deltaPhi = Math.log(Math.tan(Math.toRadians(end.latitude) / 2 + Math.PI / 4) / Math.tan(Math.toRadians(begin.latitude) / 2 + Math.PI / 4));

        // Takes the shorter way across the 180° meridian. Going from longitude 179 to -179 gives
        // -358° before the wrap and +2° (eastward) after it.
        if (Math.abs(deltaLng) > Math.PI)
            deltaLng = deltaLng > 0 ? -(2 * Math.PI - deltaLng) : (2 * Math.PI + deltaLng);

        return (Math.toDegrees(Math.atan2(deltaLng, deltaPhi)) + 360) % 360;
    }

    /**
     * Turns the marker from its current rotation toward toRotation over 1200 ms, re-posting itself
     * about every 16 ms until the interpolation factor reaches 1.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis(); // Save the start time
        final float startRotation = marker.getRotation(); // Save the current rotation
        final long duration = 1200; // Duration of the rotation in milliseconds

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start; // Get the elapsed time
                float t = interpolator.getInterpolation((float) elapsed / duration); // Calculate the linear interpolation factor (0-1)
                float rotation = (t * toRotation) + ((1 - t) * startRotation); // Calculate the new rotation
                marker.setRotation((-rotation > 180 ? rotation / 2 : rotation)); // Set the new rotation
                // If duration hasn't passed, execute the code again at the next frame (60 FPS)
                if (t < 1.0) // The rotation hasn't finished yet
                    handler.postDelayed(this, 16);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the map buttons: follow, map type, traffic layer and address.
        switch (view.getId()) {
            case R.id.iv_follow:
                if (!swTracking) {
                    swTracking = true;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_enabled);
                } else {
                    swTracking = false;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow);
                }
                break;
            // The map type is saved so onMapReady can restore it; the traffic layer is not saved.
            case R.id.iv_mapType:
                if (!isSatellite) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
                    isSatellite = true;
                    preferences.setPreference("isSatellite", "true");
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type);
                    isSatellite = false;
                    preferences.setPreference("isSatellite", "false");
                }
                break;
            case R.id.iv_traffic:
                if (mMap.isTrafficEnabled()) {
                    mMap.setTrafficEnabled(false);
                    binding.ivTraffic.setImageResource(R.drawable.ic_traffic);
                } else {
                    mMap.setTrafficEnabled(true);
                    binding.ivTraffic.setImageResource(R.drawable.ic_traffic_enabled);
                }
                break;
            // Looks up an address only when the selected index is within the markers list.
            case R.id.btn_showAddress:
                if (markers.size() > selectedVehicle) {
                    callGetAddressAPI(new LatLngModel(markers.get(selectedVehicle).getPosition()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab except the live map opens its own activity; returning true keeps the tapped
        // item highlighted, and unknown ids return false.
        switch (item.getItemId()) {
            case R.id.dashboard:
                intent = new Intent(HomeActivity.this, DashboardActivity.class);
                startActivity(intent);
                return true;
            case R.id.real_time:
                return true;
            case R.id.reports:
                intent = new Intent(HomeActivity.this, ReportsOptionsActivity.class);
                startActivity(intent);
                return true;
            case R.id.alerts:
                intent = new Intent(HomeActivity.this, AlertsActivity.class);
                startActivity(intent);
                return true;
            case R.id.settings:
                intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both handlers stops the camera loop and any pending poll. A request already in
        // flight still completes but does not reschedule, because isForeground is false.
        isForeground = false;
        cameraHandler.removeCallbacksAndMessages(null);
        trackingHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Looks up the address of the selected marker's position. A null body shows empty text, a
     * parse or read error shows the exception message, and a network failure shows empty text with
     * a snackbar that has no retry.
     */
    private void callGetAddressAPI(LatLngModel location) {
        RetrofitWebService.getService().getAddress(location).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        showAddress(jsonObject.getString("address"));
                    } else {
                        showAddress("");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    showAddress(e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                showAddress("");
                snackbar.show();
            }
        });
    }

    /**
     * Shows the address in place of the button for 10 seconds, then swaps them back.
     */
    private void showAddress(String address) {
        binding.tvAddress.setText(address);
        binding.tvAddress.setVisibility(View.VISIBLE);
        binding.btnShowAddress.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            binding.btnShowAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setVisibility(View.GONE);
        }, 10000);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer; only a later one leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            clearStatics();
            // Saves the zoom as text; the first marker load reads it back with Float.parseFloat.
            preferences.setPreference("zoom", String.valueOf(mMap.getCameraPosition().zoom));
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sends an engine command for one device serial. The options sheet passes 1 for stop and 0 for
     * start, which chooses the success message. Success means the response's "status" string
     * equals "true".
     */
    private void controlEngineAPI(String serial, int engineStatus) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        RetrofitWebService.getService().controlEngine(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                engineStatus
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("true")) {
                            if (engineStatus == 1) {
                                Toast.makeText(HomeActivity.this, getString(R.string.engine_stopped), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(HomeActivity.this, getString(R.string.engine_started), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view1 -> controlEngineAPI(serial, engineStatus));
                snackbar.show();
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled by tapping outside; it closes only through its close
     * icon or a validated apply, which sends the typed value as the new speed limit.
     */
    private void showSpeedLimitDialog(String serial, String vehicleName, int currentSpeed, int position) {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedLimitBinding dialogSpeedLimitBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_speed_limit, null, false);
        dialog.setContentView(dialogSpeedLimitBinding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialogSpeedLimitBinding.tvCurrentLimit.setText(String.format(getString(R.string.current_speed_limit), vehicleName, currentSpeed));
        dialogSpeedLimitBinding.ivClose.setOnClickListener(view -> dialog.cancel());
        dialogSpeedLimitBinding.btnApplyChanges.setOnClickListener(view -> {
            if (TextUtils.isDataCompleted(this, dialogSpeedLimitBinding.edSpeed)) {
                dialog.cancel();
                callSpeedLimitAPI(serial, Integer.parseInt(dialogSpeedLimitBinding.edSpeed.getText().toString()), position);
            }
        });
        dialog.show();
    }

    /**
     * On success it updates the item at position in the adapter's current list, which can be a
     * filtered list rather than marker order, then refilters so the row shows the new limit.
     */
    private void callSpeedLimitAPI(String serial, int newSpeedLimit, int position) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        RetrofitWebService.getService().SetSpeedLimit(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                serial,
                newSpeedLimit
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("true")) {
                            Toast.makeText(HomeActivity.this, getString(R.string.speed_limit_set), Toast.LENGTH_LONG).show();
                            adapter.getCurrentList().get(position).setSpeed_limit(newSpeedLimit);
                            filterVehicles();
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view1 -> callSpeedLimitAPI(serial, newSpeedLimit, position));
                snackbar.show();
            }
        });
    }

    /**
     * Same dialog pattern as the speed limit, with maximum and minimum fields that must both be
     * filled before the request is sent.
     */
    private void showTemperatureLimitDialog(String serial, String vehicleName, int currentMaxTemperatureLimit, int currentMinTemperatureLimit, int position) {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTemperatureLimitBinding dialogTemperatureLimitBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_temperature_limit, null, false);
        dialog.setContentView(dialogTemperatureLimitBinding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialogTemperatureLimitBinding.tvCurrentLimit.setText(String.format(getString(R.string.current_temperature_limit), vehicleName, currentMaxTemperatureLimit, currentMinTemperatureLimit));
        dialogTemperatureLimitBinding.ivClose.setOnClickListener(view -> dialog.cancel());
        dialogTemperatureLimitBinding.btnApplyChanges.setOnClickListener(view -> {
            if (TextUtils.isDataCompleted(this, dialogTemperatureLimitBinding.edMaxTemperatureLimit, dialogTemperatureLimitBinding.edMinTemperatureLimit)) {
                dialog.cancel();
                callTemperatureLimitAPI(serial, dialogTemperatureLimitBinding.edMaxTemperatureLimit.getText().toString(), dialogTemperatureLimitBinding.edMinTemperatureLimit.getText().toString(), position);
            }
        });
        dialog.show();
    }

    /**
     * The limits are sent as text and parsed as integers only after the server confirms.
     * Non-numeric text throws there, after the success toast, and is caught and logged.
     */
    private void callTemperatureLimitAPI(String serial, String newMaxLimit, String newMinLimit, int position) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        RetrofitWebService.getService().SetTemperatureLimit(new SetTemperatureLimitPost(
                serial,
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                newMaxLimit,
                newMinLimit
        )).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("true")) {
                            Toast.makeText(HomeActivity.this, getString(R.string.temperature_limit_set), Toast.LENGTH_LONG).show();
                            adapter.getCurrentList().get(position).setMax_temperature_limit(Integer.parseInt(newMaxLimit));
                            adapter.getCurrentList().get(position).setMin_temperature_limit(Integer.parseInt(newMinLimit));
                            filterVehicles();
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable throwable) {
                @SuppressLint("ShowToast")
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view1 -> callTemperatureLimitAPI(serial, newMaxLimit, newMinLimit, position));
                snackbar.show();
            }
        });
    }

    /**
     * Fills the read-only vehicle details dialog; tapping the underlined SIM number starts a phone
     * call through IntentUtils.
     */
    private void showInfoDialog(Vehicle vehicle) {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVehicleInfoBinding dialogVehicleInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_vehicle_info, null, false);
        dialog.setContentView(dialogVehicleInfoBinding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        dialogVehicleInfoBinding.tvVehicleName.setText(vehicle.getName());
        dialogVehicleInfoBinding.tvCarNumber.setText(vehicle.getCar_number());
        SpannableString content = new SpannableString(vehicle.getSim_number());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        dialogVehicleInfoBinding.tvSimNumber.setText(content);
        dialogVehicleInfoBinding.tvSimNumber.setOnClickListener(view -> IntentUtils.phoneCall(this, vehicle.getSim_number()));
        dialogVehicleInfoBinding.tvUniqueId.setText(vehicle.getSerial());
        // GPS and online status come as the strings "true" or otherwise, not as booleans.
        if (vehicle.getGps_status().equals("true")) {
            dialogVehicleInfoBinding.tvGPSStatue.setText(getString(R.string.available));
        } else {
            dialogVehicleInfoBinding.tvGPSStatue.setText(getString(R.string.unavailable));
        }

        if (vehicle.getStatus().equals("true")) {
            dialogVehicleInfoBinding.tvStatus.setText(getString(R.string.online));
        } else {
            dialogVehicleInfoBinding.tvStatus.setText(getString(R.string.offline));
            dialogVehicleInfoBinding.ivStatus.setImageResource(R.drawable.ic_offline);
        }
        dialogVehicleInfoBinding.tvLocation.setText(String.format(getString(R.string.location_value), vehicle.getPosition().latitude, vehicle.getPosition().longitude));
        dialogVehicleInfoBinding.tvTemperature.setText(String.format(getString(R.string.temperature_value), vehicle.getTemperature()));
        dialogVehicleInfoBinding.tvLastUpdate.setText(vehicle.getLast_update());
        dialogVehicleInfoBinding.tvFuel.setText(vehicle.getFuel_statue().concat(" %"));
        // Ignition and door are overwritten only for "0"; any other value keeps the layout's
        // default text.
        if (vehicle.getAcc_statue().equals("0")) {
            dialogVehicleInfoBinding.tvIgnition.setText(getString(R.string.off));
        }
        if (vehicle.getDoor_statue().equals("0")) {
            dialogVehicleInfoBinding.tvDoor.setText(getString(R.string.off));
        }
        // Attributes are parsed only when the string both starts and ends with '#'. After the '#'
        // marks are removed, '$' and ':' both become commas, and the parts are read as name/value
        // pairs. For example, "#a:1$b:2#" becomes "a,1,b,2", which gives (a,1) and (b,2).
        if (!vehicle.getUpdate_attributes().isEmpty() && vehicle.getUpdate_attributes().charAt(0) == '#' && vehicle.getUpdate_attributes().charAt(vehicle.getUpdate_attributes().length()-1) == '#') {
            String attributesString = vehicle.getUpdate_attributes();
            attributesString = attributesString.replace("#", "");
            attributesString = attributesString.replace("$", ",");
            attributesString = attributesString.replace(":", ",");
            String[] attributesArray = attributesString.split(",");
            ArrayList<Attribute> attributes = new ArrayList<>();
            for (int i = 0; i < attributesArray.length; i += 2) {
                attributes.add(new Attribute(attributesArray[i], attributesArray[i+1]));
            }
            AttributesAdapter attributesAdapter = new AttributesAdapter();
            dialogVehicleInfoBinding.rvAttributes.setNestedScrollingEnabled(false);
            dialogVehicleInfoBinding.rvAttributes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            dialogVehicleInfoBinding.rvAttributes.setAdapter(attributesAdapter);
            attributesAdapter.submitList(attributes);
        }

        dialogVehicleInfoBinding.ivClose.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Finds the first marker whose title equals the given name, or returns -1; with duplicate
     * names the first one wins. A marker with a null title throws from requireNonNull.
     */
    private int index(ArrayList<Marker> markers, String name) {
        for (int i = 0; i < markers.size(); i++) {
            String title = Objects.requireNonNull(markers.get(i).getTitle());
            if (Objects.equals(title, name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets the static user list and vehicle set so the next load starts empty; called on back
     * press and on logout.
     */
    public static void clearStatics() {
        users.clear();
        vehiclesManagement = null;
    }

    @Override
    public void onOptionsViewClicked(Vehicle vehicle, int position) {
        // Closes the drawer, opens the options sheet and hands it the vehicle and its adapter
        // position; the sheet reports the choice back through onOptionSelected.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        VehicleOptionsBottomSheet vehicleOptionsBottomSheet = new VehicleOptionsBottomSheet();
        vehicleOptionsBottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        vehicleOptionsBottomSheet.setVehicle(vehicle, position);
    }

    @Override
    public void onOptionSelected(int whichOption, Vehicle vehicle, int position) {
        // Dispatches on the id of the tapped option view.
        switch (whichOption) {
            case R.id.tv_showInfo:
                showInfoDialog(vehicle);
                break;
            case R.id.tv_set_speed_limit:
                showSpeedLimitDialog(vehicle.getSerial(), vehicle.getName(), vehicle.getSpeed_limit(), position);
                break;
            case R.id.tv_set_temp_limit:
                // The temperature dialog opens only for vehicles whose sensor flag is 1; the
                // others get a toast.
                if (vehicle.getTemperature_sensor() == 1) {
                    showTemperatureLimitDialog(vehicle.getSerial(), vehicle.getName(), vehicle.getMax_temperature_limit(), vehicle.getMin_temperature_limit(), position);
                } else {
                    Toast.makeText(this, getString(R.string.temperature_sensor_unavailable), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_show_history:
                intent = new Intent(HomeActivity.this, HistoryOptionsActivity.class);
                intent.putExtra("name", vehicle.getName());
                intent.putExtra("serial", vehicle.getSerial());
                startActivity(intent);
                break;
            case R.id.tv_stop_engine:
                controlEngineAPI(vehicle.getSerial(), 1);
                break;
            case R.id.tv_start_engine:
                controlEngineAPI(vehicle.getSerial(), 0);
                break;
            case R.id.tv_start_direction:
                // Opens an external map view with the vehicle's coordinates as the destination,
                // and only once markers have loaded.
                if (!markers.isEmpty()) {
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + vehicle.getPosition().latitude + "," + vehicle.getPosition().longitude));
                    startActivity(intent);
                }
                break;
            case R.id.tv_share_location:
                intent = new Intent(HomeActivity.this, AddLocationSessionActivity.class);
                intent.putExtra("name", vehicle.getName());
                intent.putExtra("serial", vehicle.getSerial());
                startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread. It stops both loops, wipes every stored preference including
     * the saved login, and replaces this screen with the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (event.isLogout()) {
            clearStatics();
            trackingHandler.removeCallbacksAndMessages(null);
            cameraHandler.removeCallbacksAndMessages(null);
            preferences.clearPreferences();
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClicked(Vehicle vehicle) {
        try {
            // If no marker has that name, -1 is stored and the markers.get call below throws into
            // the catch.
            selectedVehicle = index(markers, vehicle.getName());
            preferences.setPreference("selected_vehicle", String.valueOf(selectedVehicle));
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            // Follow mode is paused for 2 seconds so that trackCamera does not override the camera
            // animation below, then it is turned back on.
            if (swTracking) {
                swTracking = false;
                new Handler().postDelayed(() -> swTracking = true, 2000);
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(selectedVehicle).getPosition(), mMap.getCameraPosition().zoom));
            markers.get(index(markers, vehicle.getName())).showInfoWindow();
            binding.speedView.setSpeed(vehicle.getSpeed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
