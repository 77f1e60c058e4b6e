/*
 * Decides which screen follows the splash and, when a session is saved, checks it with the login
 * service first. onCreate shows the version text and applies the locale, then picks a destination:
 * home when a username is stored, otherwise login if a locale is stored, or language selection if
 * not. Without a stored username the chosen screen opens after a 2-second delay. With one,
 * callLoginApi decides. On acceptance it saves the remaining days, fires the token upload and
 * opens home. On rejection it clears preferences and opens login. On a null body or network
 * failure it still opens home after the same delay.
 */
package com.tortelio.satfinder.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Token;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivitySplashBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.select_language.SelectLanguageActivity;
import com.tortelio.satfinder.utils.LocaleUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * All delayed navigations are posted to this one handler, so onBackPressed can cancel every
     * pending one with a single removeCallbacksAndMessages(null).
     */
    private Handler handler;
    /**
     * Destination chosen in onCreate. The login callbacks start it as is (home) on acceptance,
     * null body or network failure, and replace it with LoginActivity on any rejection.
     */
    private Intent intent;
    private MyPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.tvVersionName.setText(String.format(getString(R.string.version_name), "6.5.5"));
        preferences = new MyPreferences(this);
        LocaleUtils.setLocale(this);
        handler = new Handler();
        // A stored username marks a saved session. Its absence sends the user to login or language
        // selection without any network call.
        if (preferences.isExists("username")) {
            // The username is rewritten in lowercase before callLoginApi reads it back, so "Ali"
            // is stored and sent as "ali" from here on.
            preferences.setPreference("username", preferences.getPreference("username").toLowerCase());
            intent = new Intent(SplashActivity.this, HomeActivity.class);
            // No timer on this path: navigation waits for the login response, which posts its own
            // delay only on a null body or failure.
            callLoginApi();
        } else {
            if (preferences.isExists("locale")) {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                // Fixed 2000 ms splash delay before leaving, cancelled if back is pressed first.
                handler.postDelayed(() -> {
                    startActivity(intent);
                    // close this activity
                    finish();
                }, 2000);
            } else {
                intent = new Intent(SplashActivity.this, SelectLanguageActivity.class);
                handler.postDelayed(() -> {
                    startActivity(intent);
                    // close this activity
                    finish();
                }, 2000);
            }
        }
    }

    private void callLoginApi() {
        // Sends the stored username and password; the body is read as raw text because the service
        // returns JSON wrapped inside a quoted string.
        RetrofitWebService.getService().login(preferences.getPreference("username"),
                preferences.getPreference("password"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                String s = response.body().string();
                                // Drops the first and last characters (the wrapping quotes), then
                                // removes every backslash. For example "[{\"valid\":\"true\"}]" in
                                // quotes becomes [{"valid":"true"}], which JSONArray can parse.
                                // Backslashes inside values are removed too.
                                s = s.substring(1, s.length() - 1);
                                s = s.replaceAll("\\\\", "");
                                JSONArray array = new JSONArray(s);
                                // Only the first array element is read. A missing "valid" or
                                // "expire" key throws and lands in the catch below, which only
                                // prints the trace and starts no screen.
                                String valid = array.getJSONObject(0).getString("valid");
                                // Remaining days of the account
                                String availableDays = array.getJSONObject(0).getString("expire");

                                // "true" accepts the session. The two known rejection texts show
                                // localized messages, and any other value is shown to the user
                                // verbatim. Each rejection clears preferences and opens login.
                                switch (valid) {
                                    case "true":
                                        preferences.setPreference("availableDays", availableDays);
                                        // The token upload is not awaited: the activity finishes
                                        // right after, so that call's failure handler must check
                                        // isFinishing.
                                        callTokenAPI();
                                        // Go to home screen
                                        startActivity(intent);
                                        // close this activity
                                        finish();
                                        break;
                                    case "wrong password":
                                        Toast.makeText(SplashActivity.this, getString(R.string.wrong_password),
                                                Toast.LENGTH_LONG).show();
                                        // Clear the saved preferences
                                        preferences.clearPreferences();
                                        //Navigate to Login Screen
                                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // close this activity
                                        finish();
                                        break;
                                    case "expire account":
                                        Toast.makeText(SplashActivity.this, getString(R.string.expired),
                                                Toast.LENGTH_LONG).show();
                                        // Clear the saved preferences
                                        preferences.clearPreferences();
                                        //Navigate to Login Screen
                                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // close this activity
                                        finish();
                                        break;
                                    default:
                                        Toast.makeText(SplashActivity.this, valid, Toast.LENGTH_LONG).show();
                                        // Clear the saved preferences
                                        preferences.clearPreferences();
                                        //Navigate to Login Screen
                                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // close this activity
                                        finish();
                                        break;
                                }
                            } else {
                                // Retrofit leaves body() null for non-2xx responses. The user is
                                // told, then still taken home after 2 seconds with unverified
                                // credentials.
                                Toast.makeText(SplashActivity.this, getString(R.string.connection_error),
                                        Toast.LENGTH_SHORT).show();
                                handler.postDelayed(() -> {
                                    startActivity(intent);
                                    // close this activity
                                    finish();
                                }, 2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Network failure does not block entry: home opens after 2 seconds using
                        // the stored, unverified session.
                        handler.postDelayed(() -> {
                            // This method will be executed once the timer is over
                            startActivity(intent);
                            // close this activity
                            finish();
                        }, 2000);
                    }
                });
    }

    private void callTokenAPI() {
        // Uploads only when a push token was saved earlier. It is sent with the saved credentials,
        // and a successful response is ignored.
        if (preferences.isExists("firebase_token")) {
            Token token = new Token(preferences.getPreference("username"), preferences.getPreference("password"),
                    preferences.getPreference("firebase_token"));
            RetrofitWebService.getService().postToken(token)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // The caller finishes the activity right after starting this request,
                            // so a late failure must not build a Snackbar on a closing screen.
                            if (isFinishing())
                                return;
                            Snackbar snackbar = Snackbar
                                    .make(findViewById(android.R.id.content), R.string.no_internet_connection,
                                            Snackbar.LENGTH_INDEFINITE);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            // Retry repeats the whole upload, including the token check.
                            snackbar.setAction(getString(R.string.retry), view -> callTokenAPI());
                            snackbar.show();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            // Cancels pending delayed navigations so going back does not reopen the next screen
            // later. Starts made directly inside the login callback are not covered by this.
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }
}
