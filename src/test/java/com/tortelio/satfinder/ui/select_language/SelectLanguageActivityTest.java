/*
 * A Robolectric test switches the language from the settings screen. It checks the picker's
 * starting state, then taps Arabic. The choice must be saved as the "ar" locale and the picker
 * must finish. The splash screen and then Home follow through SettingsActivityTest.next, and the
 * test checks that Home shows Arabic text laid out right to left, including menu titles.
 */
package com.tortelio.satfinder.ui.select_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivityTest;
import com.tortelio.satfinder.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    /**
     * The color is read from the TextView, which shows which language is highlighted.
     */
    private static int color(SelectLanguageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void arabicIsSavedAndTheRestartedAppSpeaksItRightToLeft() {
        SettingsActivity settings = SettingsActivityTest.open("sara", "sara123", "3");
        SelectLanguageActivity select = SettingsActivityTest.tap(settings, R.id.ll_edit_language);
        // On entry English, the current language, is shown in white and Arabic in another color.
        assertEquals(Color.WHITE, color(select, R.id.tv_english));
        assertNotEquals(Color.WHITE, color(select, R.id.tv_arabic));
        // The welcome block stays hidden when the picker is opened from settings.
        assertEquals(View.GONE, select.findViewById(R.id.ll_welcome).getVisibility());

        select.findViewById(R.id.tv_arabic).performClick();
        assertEquals("ar", new MyPreferences(select).getPreference("locale"));
        assertTrue(select.isFinishing());
        // Finishing the picker must start the splash screen, and the splash must then start Home,
        // so the whole app comes back in the new language.
        SplashActivity splash = SettingsActivityTest.next(select);
        HomeActivity home = SettingsActivityTest.next(splash);
        TextView days = home.findViewById(R.id.tv_available_days);
        // Days-left text must start with its Arabic label and be laid out right to left.
        assertTrue(days.getText().toString().startsWith("الأيام المتبقية: "));
        assertEquals(View.LAYOUT_DIRECTION_RTL, days.getLayoutDirection());
        // labels that layouts and menus write are Arabic too
        BottomNavigationView navigation = home.findViewById(R.id.bn_navigation);
        // Menu titles come from menu resources, so this checks that the locale applies there as
        // well as to text set in code.
        assertEquals("الإعدادات", navigation.getMenu().findItem(R.id.settings).getTitle().toString());
    }
}
