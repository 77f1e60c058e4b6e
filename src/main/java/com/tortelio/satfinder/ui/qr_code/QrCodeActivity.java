/*
 * Scans a code with the camera and hands its text back to the caller. The first decoded result is
 * put in the "result" extra with RESULT_OK, then the activity closes. The back button leaves
 * without setting a result.
 */
package com.tortelio.satfinder.ui.qr_code;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.Result;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.databinding.ActivityQrCodeBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrCodeActivity extends AppCompatActivity
        implements ZXingScannerView.ResultHandler {

    private ActivityQrCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started here and stopped in onPause, so it is held only while this screen
        // is in the foreground.
        binding.svQrCode.setResultHandler(this);
        binding.svQrCode.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.svQrCode.stopCamera();
    }

}
