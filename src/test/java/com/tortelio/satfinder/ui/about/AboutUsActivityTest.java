/*
 * Checks that the about row on the settings screen opens AboutUsActivity with its English title
 * and that the back button finishes that activity.
 */
package com.tortelio.satfinder.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void opensFromSettingsAndGoesBack() {
        // signIn saves the locale "en", which is why the title can be compared with English text.
        TestBackend.signIn("sara", "sara123", "3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // tap is given the row id and returns the AboutUsActivity that the tap opened.
        AboutUsActivity about = SettingsActivityTest.tap(settings, R.id.ll_about);
        assertEquals("About us", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }
}
