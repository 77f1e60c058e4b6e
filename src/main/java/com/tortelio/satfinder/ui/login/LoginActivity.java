/*
 * Runs the login screen: the login button sends the typed username and password, and the guest
 * button sends fixed guest credentials through the same call. callLoginApi posts them with
 * Retrofit, unwraps and parses the JSON reply, and acts on its "valid" field. On success it saves
 * the user's data in MyPreferences, starts the push-token upload, opens HomeActivity and finishes.
 * callTokenAPI reads those saved preferences, so they must be written before it runs. It uploads a
 * cached Firebase token, or fetches, caches and uploads a new one.
 */
package com.tortelio.satfinder.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.Token;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityLoginBinding;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.TextUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private MyPreferences preferences;
    private Intent intent;
    /**
     * Shared by both login callbacks. It is made non-cancelable in onCreate, so it stays up until
     * a callback dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnLogin.setOnClickListener(this);
        binding.btnContinueAsGuest.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The call goes out only when TextUtils.isDataCompleted accepts both fields. Both
                // values are trimmed, so leading or trailing spaces never reach the server.
                if (TextUtils.isDataCompleted(LoginActivity.this, binding.edUsername, binding.edPassword))
                    callLoginApi(binding.edUsername.getText().toString().trim(), binding.edPassword.getText().toString().trim());
                break;
            case R.id.btn_continueAsGuest:
                // Guest login takes the same path as a typed login, so a successful guest login
                // also stores preferences and uploads a token.
                callLoginApi("demo", "123456");
                break;
            default:
                break;
        }
    }

    private void callLoginApi(final String username, final String password) {
        progressDialog.show();
        // The password is passed through TextUtils.encryptWithMd5 here, not by the callers. The
        // retry lambda below captures the raw password, so each retry transforms it once again
        // rather than transforming an already transformed value.
        RetrofitWebService.getService().login(username, TextUtils.encryptWithMd5(password)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        // The body is a quoted JSON string with escaped characters; unwrap it
                        json = json.substring(1, json.length() - 1);
                        // Example: a body of "[{\"valid\":\"true\"}]" in outer quotes loses those
                        // quotes above, then every backslash here, leaving [{"valid":"true"}].
                        // Backslashes inside values are stripped as well.
                        json = json.replaceAll("\\\\", "");
                        // Only the first object is read. An empty array, a missing key or
                        // malformed JSON throws and lands in the catch as a connection error. A
                        // body shorter than two characters makes substring throw and goes the same
                        // way.
                        JSONArray array = new JSONArray(json);
                        String valid = array.getJSONObject(0).getString("valid");
                        String expire = array.getJSONObject(0).getString("expire");
                        String role = array.getJSONObject(0).getString("role");

                        switch (valid) {
                            case "true":
                                // These values are saved before callTokenAPI runs, because that
                                // method reads username and password back from preferences. The
                                // username is lowercased only for storage; the login itself was
                                // sent as typed.
                                preferences.setPreference("username", username.toLowerCase());
                                preferences.setPreference("password", TextUtils.encryptWithMd5(password));
                                preferences.setPreference("availableDays", expire);
                                preferences.setPreference("role", role);
                                Log.d("devlog", "start call token");
                                // The token upload is asynchronous and the activity finishes right
                                // after starting it. Its callbacks can therefore run on a
                                // finishing activity, which is why they check isFinishing.
                                callTokenAPI();
                                intent = new Intent(LoginActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case "wrong password":
                                Toast.makeText(LoginActivity.this, getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
                                break;
                            case "expire account":
                                Toast.makeText(LoginActivity.this, getString(R.string.expired), Toast.LENGTH_LONG).show();
                                break;
                            default:
                                // Any other server value is shown to the user word for word.
                                Toast.makeText(LoginActivity.this, valid, Toast.LENGTH_LONG).show();
                                break;
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // The indefinite snackbar stays until Retry is tapped. Retry reruns the whole
                // login with the same captured credentials.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callLoginApi(username, password));
                snackbar.show();
            }
        });
    }

    /**
     * Uploads the push token together with the stored username and password. If a token is already
     * cached it is uploaded directly; otherwise a new one is first fetched from Firebase Messaging
     * and cached.
     */
    private void callTokenAPI() {
        if (preferences.isExists("firebase_token")) {
            Log.d("devlog", "firebase exists");
            Token token = new Token(preferences.getPreference("username"), preferences.getPreference("password")
                    , preferences.getPreference("firebase_token"));
            RetrofitWebService.getService().postToken(token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The response is only logged and its status is not checked, so a rejection
                    // from the server passes silently.
                    Log.d("devlog", response.toString());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // No snackbar is shown once the activity is finishing, which is the usual case
                    // because login finishes right after starting this call.
                    if (isFinishing())
                        return;
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), view -> callTokenAPI());
                    snackbar.show();
                }
            });
        } else {
            Log.d("devlog", "firebase not exists");
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed token fetch ends here with no retry and no message.
                    if (!task.isSuccessful())
                        return;
                    String firebaseToken = task.getResult();
                    Log.d("devlog", "token received");
                    // The token is cached before upload, so a retry takes the cached branch
                    // instead of asking Firebase again.
                    preferences.setPreference("firebase_token", firebaseToken);
                    Token token = new Token(preferences.getPreference("username"), preferences.getPreference("password")
                            , firebaseToken);
                    RetrofitWebService.getService().postToken(token).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.d("devlog", response.toString());
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (isFinishing())
                                return;
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            // Retry reruns the whole method. Because the token was saved above,
                            // the second attempt goes through the cached-token branch.
                            snackbar.setAction(getString(R.string.retry), view -> callTokenAPI());
                            snackbar.show();
                        }
                    });
                }
            });
        }
    }
}
