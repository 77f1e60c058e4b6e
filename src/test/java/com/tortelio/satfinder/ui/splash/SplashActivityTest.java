package com.tortelio.satfinder.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;



import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.select_language.SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent nextScreenAfterDelay() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        TextView version = activity.findViewById(R.id.tv_version_name);
        assertTrue(version.getText().toString().contains("6.5.5"));
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForTheLanguage() {
        assertEquals(SelectLanguageActivity.class.getName(), nextScreenAfterDelay().getComponent().getClassName());
    }

    @Test
    public void savedLanguageGoesToLogin() {
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreference("locale", "en");
        assertEquals(LoginActivity.class.getName(), nextScreenAfterDelay().getComponent().getClassName());
    }
}
