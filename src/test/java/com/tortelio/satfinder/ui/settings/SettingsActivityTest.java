/*
 * Robolectric tests of the settings screen, plus static helpers that other screen tests use. The
 * helpers follow started intents as the system would, sign in and reach Settings through Splash
 * and Home's bottom navigation, and tap a row to start the screen it opens. The tests check the
 * displayed user name and days left, and a logout that removes the push token from the server and
 * clears stored credentials. The logout test also checks that the locale falls back to English,
 * that unrelated preferences survive, and that Home, but not a destroyed Home, is sent to Login.
 */
package com.tortelio.satfinder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.firebase.MyFirebaseMessagingService;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The last Home that open() reached is kept here so tests can inspect what it started; every
     * call replaces it.
     */
    static HomeActivity home;

    /** Starts the next screen the activity has started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Peeking first means the wait does not consume the intent that the next line takes.
        TestBackend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The screen class is resolved from the intent's component name and built with that
            // same intent, so extras pass through; the unchecked cast means a wrong T fails only
            // where the caller uses the result.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signed in: the launcher signs in again, Home opens, and Settings is chosen in its bottom navigation. */
    public static SettingsActivity open(String user, String password, String role) {
        TestBackend.signIn(user, password, role);
        home = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((BottomNavigationView) home.findViewById(R.id.bn_navigation)).setSelectedItemId(R.id.settings);
        return next(home);
    }

    /** Taps a row of the settings screen and starts the screen it opens. */
    public static <T extends Activity> T tap(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        return next(settings);
    }

    @Test
    public void showsTheUserNameAndTheDaysLeft() {
        SettingsActivity settings = open("admin", "admin123", "1");
        // The expected count is computed when the test runs, from now to the account's fixed
        // expiry, so it tracks the clock.
        long days = ChronoUnit.DAYS.between(LocalDateTime.now(), LocalDateTime.of(2099, 12, 31, 23, 59, 59));
        assertEquals("Admin", ((TextView) settings.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Days left: " + days, ((TextView) settings.findViewById(R.id.tv_available_days)).getText().toString());
    }

    @Test
    public void logoutWithdrawsTheTokenClearsTheUserAndReturnsToLogin() {
        // A new token is reported through the messaging service before sign-in; the wait after
        // open shows the server received it for this user.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("logout-token");
        SettingsActivity settings = open("admin", "admin123", "1");
        TestBackend.waitUntil(() -> TestBackend.server().tokens("admin").contains("logout-token"));
        MyPreferences preferences = new MyPreferences(settings);
        // The unrelated preference is set so that the end of the test can show logout keeps it.
        preferences.setPreference("isSatellite", "true");
        // a real-time screen the system has destroyed (as after a language change) does not answer the logout
        ActivityController<HomeActivity> destroyed = Robolectric.buildActivity(HomeActivity.class).setup().destroy();

        settings.findViewById(R.id.ll_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.logout_confirmation_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog starts the logout; the token's removal from the server marks the
        // asynchronous part as done.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestBackend.waitUntil(() -> !TestBackend.server().tokens("admin").contains("logout-token"));
        assertTrue(settings.isFinishing());
        // Home, not only Settings, must start Login and finish, so no signed-in screen stays
        // behind.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(shadowOf(destroyed.get()).getNextStartedActivity());
        assertFalse(preferences.isExists("username"));
        assertFalse(preferences.isExists("password"));
        // Logout resets the locale to "en" but leaves isSatellite as it was.
        assertEquals("en", preferences.getPreference("locale"));
        assertEquals("true", preferences.getPreference("isSatellite"));
    }
}
