/*
 * Lets a signed-in user change their password: the send button checks the form locally, then
 * callEditPasswordApi sends the change and handles the reply. The checks run in order: all fields
 * filled, current password matching the stored MD5 hash, new password passing
 * TextUtils.isValidPassword, and confirmation matching. The first failing check flags its field
 * and stops. The "password" preference holds the hash; it is sent as the old credential and is
 * replaced with the new hash only after the server confirms. The progress dialog is shown before
 * each request and dismissed in both callbacks.
 */
package com.tortelio.satfinder.ui.edit_password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityEditPasswordBinding;
import com.tortelio.satfinder.utils.TextUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPasswordActivity extends AppCompatActivity {

    private ActivityEditPasswordBinding binding;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);

        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the form cannot be used while a request is pending; only the two
        // callbacks dismiss it.
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        binding.btnSend.setOnClickListener(view -> {
            if (TextUtils.isDataCompleted(this, binding.edCurrentPassword, binding.edNewPassword, binding.edPasswordConfirm)) {
                // Compares hashes: the typed current password is MD5-hashed and matched against
                // the hash kept in preferences under "password".
                if (preferences.getPreference("password").equals(TextUtils.encryptWithMd5(binding.edCurrentPassword.getText().toString()))) {
                    if (TextUtils.isValidPassword(this, binding.edNewPassword)) {
                        if (binding.edNewPassword.getText().toString().equals(binding.edPasswordConfirm.getText().toString())) {
                            callEditPasswordApi();
                        } else {
                            binding.edPasswordConfirm.setError(getString(R.string.password_not_match));
                            binding.edPasswordConfirm.requestFocus();
                        }
                    }
                } else {
                    binding.edCurrentPassword.setError(getString(R.string.wrong_password));
                    binding.edCurrentPassword.requestFocus();
                }
            }
        });
    }

    private void callEditPasswordApi() {
        progressDialog.show();
        // The new password is taken from the confirmation field, which equals the new-password
        // field because the send handler checks that before calling; both current credentials come
        // from preferences, with the password already hashed.
        Call<ResponseBody> call = RetrofitWebService.getService().editPassword(preferences.getPreference("username"),
                preferences.getPreference("password"), TextUtils.encryptWithMd5(binding.edPasswordConfirm.getText().toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // Success needs the JSON body's "password" field to be the string "true";
                        // a missing field makes getString throw, which lands in the catch and
                        // shows the same connection error as any other reply.
                        if ("true".equals(new JSONObject(response.body().string()).getString("password"))) {
                            // Storing the new hash keeps the next current-password check matching
                            // the password just set.
                            preferences.setPreference("password", TextUtils.encryptWithMd5(binding.edPasswordConfirm.getText().toString()));
                            Toast.makeText(EditPasswordActivity.this, getString(R.string.password_updated_successfully), Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry reruns the whole request, showing the dialog again and re-reading the
                // confirmation field at that moment.
                snackbar.setAction(getString(R.string.retry), view -> callEditPasswordApi());
                snackbar.show();
            }
        });
    }
}
