/*
 * Shows the stored username and available days, opens the account and app screens, and handles QR
 * login and logout. QR login runs the camera permission check, then QrCodeActivity for a result,
 * then callQrCodeAPI, all tied together by request code 1. Logout goes through a confirmation
 * dialog that calls clear_token_api, leaves the screen and posts LogoutEvent. Both server calls
 * read the username and password from MyPreferences, and the bottom navigation bar replaces this
 * screen with the other top-level ones.
 */
package com.tortelio.satfinder.ui.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.QrModel;
import com.tortelio.satfinder.data.entities.Token;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivitySettingsBinding;
import com.tortelio.satfinder.ui.about.AboutUsActivity;
import com.tortelio.satfinder.ui.alerts.AlertsActivity;
import com.tortelio.satfinder.ui.contact.ContactUsActivity;
import com.tortelio.satfinder.ui.dashboard.DashboardActivity;
import com.tortelio.satfinder.ui.edit_password.EditPasswordActivity;
import com.tortelio.satfinder.ui.location_sessions.LocationSessionsActivity;
import com.tortelio.satfinder.ui.qr_code.QrCodeActivity;
import com.tortelio.satfinder.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.satfinder.ui.select_language.SelectLanguageActivity;
import com.tortelio.satfinder.ui.users.UsersActivity;
import com.tortelio.satfinder.utils.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private Intent intent;
    private MyPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        preferences = new MyPreferences(SettingsActivity.this);

        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        binding.bnNavigation.setSelectedItemId(R.id.settings);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
        // Username and available days come straight from preferences; availableDays fills the
        // placeholder of the available_days format string.
        binding.tvUserName.setText(StringUtils.capitalizeFirst(preferences.getPreference("username")));


        binding.tvAvailableDays.setText(String.format(getString(R.string.available_days),
                preferences.getPreference("availableDays")));


        binding.llProfile.setOnClickListener(view -> {

        });

        binding.llUsers.setOnClickListener(view -> {
            startActivity(new Intent(this, UsersActivity.class));
        });
        binding.llSessions.setOnClickListener(view -> {
            startActivity(new Intent(this, LocationSessionsActivity.class));
        });
        binding.llQrLogin.setOnClickListener(view -> {
            // QR login needs the camera: without the permission it asks with request code 1, and
            // onRequestPermissionsResult opens the scanner once it is granted; with the
            // permission, QrCodeActivity starts directly, also with request code 1.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 1);
            else
                startActivityForResult(intent = new Intent(this, QrCodeActivity.class), 1);
        });
        binding.llEditPassword.setOnClickListener(view -> {
            startActivity(new Intent(this, EditPasswordActivity.class));
        });
        binding.llEditLanguage.setOnClickListener(view -> {
            startActivity(new Intent(this, SelectLanguageActivity.class));
        });
        binding.llAbout.setOnClickListener(view -> {
            startActivity(new Intent(this, AboutUsActivity.class));
        });
        binding.llContact.setOnClickListener(view -> {
            startActivity(new Intent(this, ContactUsActivity.class));
        });

        // On yes, the token-clearing call is enqueued first, then onBackPressed leaves this
        // screen, and then LogoutEvent(true) is posted on the default EventBus for any subscriber.
        binding.llLogout.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setTitle(getString(R.string.confirm))
                .setMessage(getString(R.string.logout_confirmation_message))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    //clear token from server
                    clear_token_api();
                    onBackPressed();
                    EventBus.getDefault().post(new LogoutEvent(true));
                })
                .setNegativeButton(android.R.string.no, null).show());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 1 continues to the scanner; a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(intent = new Intent(this, QrCodeActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's text comes back in the result extra and is sent to the server unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String watchRawData = data.getStringExtra("result");
            callQrCodeAPI(watchRawData);
        }
    }

    /**
     * Posts the scanned text with the stored username and password as a QrModel to postQrRaw. The
     * reply is JSON whose qrcode field must be the string true for success; an empty body, any
     * other value, unreadable JSON or an I/O error all show connection_error.
     */
    private void callQrCodeAPI(String watchRawData) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        QrModel qrModel = new QrModel(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                watchRawData);


        Call<ResponseBody> call = RetrofitWebService.getService().postQrRaw(qrModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String result = jsonObject.getString("qrcode");
                        if (result.equals("true")) {
                            Toast.makeText(SettingsActivity.this, getString(R.string.logged_in_successfully), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(SettingsActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(SettingsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (NullPointerException ex) {
                    Toast.makeText(SettingsActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SettingsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A failed request is reported as no internet connection.
                Toast.makeText(SettingsActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Other top-level screens are started with this one finished so they replace it; real_time
     * goes back instead, and settings keeps this screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.dashboard:
                startActivity(intent = new Intent(this, DashboardActivity.class));
                finish();
                return true;

            case R.id.real_time:
                onBackPressed();
                return true;

            case R.id.alerts:
                startActivity(intent = new Intent(this, AlertsActivity.class));
                finish();
                return true;

            case R.id.reports:
                startActivity(intent = new Intent(this, ReportsOptionsActivity.class));
                finish();
                return true;

            case R.id.settings:
                return true;

        }

        return false;
    }


    /**
     * Sends the stored Firebase token, prefixed with kill, to postToken along with the stored
     * username and password; nothing is sent when no firebase_token is stored.
     */
    private void clear_token_api() {
        if (preferences.isExists("firebase_token")) {
            Log.d("devtag", "firebase exists");
            String token = "kill" + preferences.getPreference("firebase_token");
            // The local copy is removed before the request is sent, so it is gone whatever the
            // server replies.
            preferences.removePreference("firebase_token");
            Token api_token = new Token(preferences.getPreference("username"), preferences.getPreference("password"), token);

            Call<ResponseBody> call = RetrofitWebService.getService().postToken(api_token);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Log.d("devtag", response.toString());

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // The logout handler calls onBackPressed right after enqueueing, so this
                    // activity may already be finishing when a failure arrives; the snackbar is
                    // shown only if it is not.
                    if (isFinishing())
                        return;
                    Snackbar snackbar = Snackbar.make
                            (findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);

                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // Retry runs clear_token_api again from its start.
                    snackbar.setAction(getString(R.string.retry), view -> clear_token_api());
                    snackbar.show();
                }
            });
        }
    }

}
