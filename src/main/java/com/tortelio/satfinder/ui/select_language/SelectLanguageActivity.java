/*
 * Lets the user choose the app language and stores it under the locale preference as ar, en, es or
 * fr. When no locale is saved yet it hides the toolbar, shows the welcome views and highlights
 * English; otherwise it shows the toolbar and highlights the saved code. Picking a language writes
 * the preference and then calls AppUtils.restartApp.
 */
package com.tortelio.satfinder.ui.select_language;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.databinding.ActivitySelectLanguageBinding;
import com.tortelio.satfinder.utils.AppUtils;

public class SelectLanguageActivity extends AppCompatActivity {
    /**
     * Kept as a field because the click listeners write to it after onCreate returns.
     */
    private MyPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectLanguageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_language);
        binding.btnBack.setOnClickListener(view -> {
            onBackPressed();
        });
        preferences = new MyPreferences(SelectLanguageActivity.this);
        // Whether the locale key exists decides between the welcome layout without a toolbar and
        // the regular toolbar layout.
        if (!preferences.isExists("locale")) {
            binding.rlToolbar.setVisibility(View.GONE);
            binding.llWelcome.setVisibility(View.VISIBLE);
            binding.tvSelectLanguage.setVisibility(View.VISIBLE);
            // English is highlighted as the default when nothing has been chosen yet.
            binding.tvEnglish.setBackgroundResource(R.drawable.color_primary_ripple);
            binding.tvEnglish.setTextColor(Color.WHITE);
        } else {
            binding.rlToolbar.setVisibility(View.VISIBLE);
            binding.llWelcome.setVisibility(View.GONE);
            binding.tvSelectLanguage.setVisibility(View.GONE);
            // Highlights the button for the stored code; a value outside these four leaves every
            // button unhighlighted.
            switch (preferences.getPreference("locale")) {
                case "ar":
                    binding.tvArabic.setBackgroundResource(R.drawable.color_primary_ripple);
                    binding.tvArabic.setTextColor(Color.WHITE);
                    break;
                case "en":
                    binding.tvEnglish.setBackgroundResource(R.drawable.color_primary_ripple);
                    binding.tvEnglish.setTextColor(Color.WHITE);
                    break;
                case "es":
                    binding.tvSpanish.setBackgroundResource(R.drawable.color_primary_ripple);
                    binding.tvSpanish.setTextColor(Color.WHITE);
                    break;
                case "fr":
                    binding.tvFrench.setBackgroundResource(R.drawable.color_primary_ripple);
                    binding.tvFrench.setTextColor(Color.WHITE);
                    break;
            }
        }
        // Each language button saves its code before the restart call, so the restart sees the new
        // value.
        binding.tvEnglish.setOnClickListener(view -> {
            preferences.setPreference("locale", "en");
            AppUtils.restartApp(SelectLanguageActivity.this);
        });
        binding.tvArabic.setOnClickListener(view -> {
            preferences.setPreference("locale", "ar");
            AppUtils.restartApp(SelectLanguageActivity.this);
        });
        binding.tvFrench.setOnClickListener(view -> {
            preferences.setPreference("locale", "fr");
            AppUtils.restartApp(SelectLanguageActivity.this);
        });
        binding.tvSpanish.setOnClickListener(view -> {
            preferences.setPreference("locale", "es");
            AppUtils.restartApp(SelectLanguageActivity.this);
        });
    }
}
