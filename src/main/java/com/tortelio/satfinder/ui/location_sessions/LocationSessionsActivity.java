/*
 * Shows the user's location sessions in a list fetched from a remote service, and lets the user
 * add, share or delete a session. onCreate wires up the buttons, the list, pull-to-refresh and a
 * blocking progress dialog, then starts the first fetch. Every fetch or delete shows that dialog,
 * and both of its callbacks dismiss it. Tapping a row's options icon reaches onOptionsViewClicked
 * through the adapter, which opens SessionOptionsBottomSheet. The sheet reports back through
 * onOptionSelected, which either deletes the session (and refetches on success) or shares a text
 * built from the session's id and token. A RESULT_OK return from the add screen also triggers a
 * refetch.
 */
package com.tortelio.satfinder.ui.location_sessions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Credentials;
import com.tortelio.satfinder.data.entities.DeleteLocationSessionPost;
import com.tortelio.satfinder.data.entities.GetSessionsResponse;
import com.tortelio.satfinder.data.entities.LocationSession;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityLocationSessionsBinding;
import com.tortelio.satfinder.ui.add_location_session.AddLocationSessionActivity;
import com.tortelio.satfinder.utils.IntentUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSessionsActivity extends AppCompatActivity implements SessionsAdapter.OnOptionsViewClickListener
        , SessionOptionsBottomSheet.OnOptionSelectedListener {

    private ActivityLocationSessionsBinding binding;
    /**
     * Created once with the activity, so each refetch hands new lists to the same adapter instead
     * of replacing it.
     */
    private final SessionsAdapter adapter = new SessionsAdapter();
    private MyPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent fetched list; the adapter receives a copy of it, not this instance.
     */
    private ArrayList<LocationSession> locationSessions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_sessions);

        binding.btnBack.setOnClickListener((View view) -> onBackPressed());

        // Request code 1 is the value onActivityResult checks before reloading.
        binding.btnAddSession.setOnClickListener((View view) ->
                startActivityForResult(new Intent(this, AddLocationSessionActivity.class), 1));

        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // The dialog cannot be cancelled, so it stays up until a network callback dismisses it.
        progressDialog.setCancelable(false);

        binding.rvSessions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvSessions.setAdapter(adapter);
        // The activity registers itself so that row option taps arrive at onOptionsViewClicked.
        adapter.setOnOptionsViewClickListener(this);

        binding.pullToRefresh.setOnRefreshListener(() -> {
            callGetLocationSessionsApi();
            // The swipe indicator is hidden at once, and the progress dialog shows the load
            // instead.
            binding.pullToRefresh.setRefreshing(false);
        });

        callGetLocationSessionsApi();
    }

    private void callGetLocationSessionsApi() {
        progressDialog.show();
        // Username and password are read from preferences on every call, so a change in
        // preferences applies to the next fetch.
        RetrofitWebService.getService().getLocationSessions(new Credentials(
                preferences.getPreference("username"),
                preferences.getPreference("password")))
                .enqueue(new Callback<GetSessionsResponse>() {
                    @Override
                    public void onResponse(Call<GetSessionsResponse> call, Response<GetSessionsResponse> response) {
                        progressDialog.dismiss();
                        // A response with no parsed body only shows a toast and leaves the current
                        // list and visibility as they were.
                        if (response.body() != null) {
                            locationSessions = response.body().getLocation();
                            // An empty list swaps the list for the empty-state layout; a non-empty
                            // list swaps back.
                            if (locationSessions.isEmpty()) {
                                binding.llEmptyState.setVisibility(View.VISIBLE);
                                binding.rvSessions.setVisibility(View.GONE);
                            } else {
                                binding.llEmptyState.setVisibility(View.GONE);
                                binding.rvSessions.setVisibility(View.VISIBLE);
                                // A fresh ArrayList is passed because ListAdapter skips diffing
                                // when it receives the same list instance it already holds.
                                adapter.submitList(new ArrayList<>(locationSessions));
                            }
                        } else
                            Toast.makeText(LocationSessionsActivity.this,
                                    getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<GetSessionsResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // The snackbar stays until acted on, and its retry action runs the whole
                        // fetch again, progress dialog included.
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        snackbar.setAction(getString(R.string.retry), v -> callGetLocationSessionsApi());
                        snackbar.show();
                    }
                });
    }

    private void callDeleteSessionApi(LocationSession session) {
        progressDialog.show();
        RetrofitWebService.getService().deleteLocationSession(new DeleteLocationSessionPost(
                session.getId(), session.getToken()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        if (response.body() != null)
                            try {
                                // The body is read once as a string and parsed as a JSON object; a
                                // read or parse failure falls into the catch below.
                                JSONObject result = new JSONObject(response.body().string());
                                // Only a body such as {"location":"ok"} counts as success and
                                // triggers a reload; a missing key or any other value shows the
                                // connection-error toast.
                                if (result.has("location") && result.getString("location").equals("ok")) {
                                    Toast.makeText(LocationSessionsActivity.this,
                                            getString(R.string.session_deleted), Toast.LENGTH_SHORT).show();
                                    callGetLocationSessionsApi();
                                } else
                                    Toast.makeText(LocationSessionsActivity.this,
                                            getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                Toast.makeText(LocationSessionsActivity.this,
                                        getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                            }
                        else
                            Toast.makeText(LocationSessionsActivity.this,
                                    getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // The retry action captures the same session, so it repeats the delete for
                        // that item.
                        snackbar.setAction(getString(R.string.retry), v -> callDeleteSessionApi(session));
                        snackbar.show();
                    }
                });
    }

    @Override
    public void onOptionsViewClicked(LocationSession session) {
        SessionOptionsBottomSheet bottomSheetFragment = new SessionOptionsBottomSheet();
        // show() commits its transaction asynchronously, so the session set on the next line is in
        // place before the sheet's onCreate checks it.
        bottomSheetFragment.show(getSupportFragmentManager(), "bottomSheet");
        bottomSheetFragment.setSession(session);
    }

    @Override
    public void onOptionSelected(int optionId, LocationSession session) {
        // Option ids are the view ids of the sheet's rows; the iv_edit row is relabelled as share
        // there.
        if (optionId == R.id.iv_delete)
            callDeleteSessionApi(session);
        else if (optionId == R.id.iv_edit)
            IntentUtils.shareText(this, "https://tracker.example/cars.aspx?" +
                    session.getId() + "&" + session.getToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add screen reloads; a cancelled add leaves the list as
        // it was.
        if (resultCode == RESULT_OK && requestCode == 1)
            callGetLocationSessionsApi();
    }

}
