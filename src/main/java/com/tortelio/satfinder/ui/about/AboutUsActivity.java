/*
 * Shows the about screen from the activity_about_us layout through data binding; its back button
 * calls onBackPressed, which finishes the activity when nothing else handles the back press.
 */
package com.tortelio.satfinder.ui.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityAboutUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.btnBack.setOnClickListener(v -> onBackPressed());
    }
}
