/*
 * Opens a contact screen whose back button closes it, while tapping the phone or email text passes
 * the number or address from string resources to IntentUtils to start a call or an email.
 */
package com.tortelio.satfinder.ui.contact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.databinding.ActivityContactUsBinding;
import com.tortelio.satfinder.utils.IntentUtils;

public class ContactUsActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityContactUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.tvPhone.setOnClickListener(v -> IntentUtils.phoneCall(this, getString(R.string.our_phone)));
        binding.tvEmail.setOnClickListener(v -> IntentUtils.sendEmail(this, getString(R.string.our_email)));
    }
}
