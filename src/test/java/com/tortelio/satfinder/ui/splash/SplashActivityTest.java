/*
 * Drives the splash screen under Robolectric and checks where it leads. After a 2000 ms delay,
 * traced by idling the main looper, it starts the language picker when no locale is saved and the
 * login screen once one is. With saved credentials, TestBackend signs in and the splash lands on
 * home, or on login with a toast if the account has expired. Preferences are written before the
 * splash is built, because its choice of screen depends on them.
 */
package com.tortelio.satfinder.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;



import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.select_language.SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds the splash through to resumed, checks the version label, then idles the main looper
     * for 1999 ms and then 1 ms more. Nothing may have started at 1999 ms, and at 2000 ms the
     * activity must be finishing, which pins the navigation to exactly 2000 ms. Returns the
     * started intent and takes it off the shadow's queue.
     */
    private Intent nextScreenAfterDelay() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        TextView version = activity.findViewById(R.id.tv_version_name);
        // The label only needs to contain the version string, so text around it is allowed.
        assertTrue(version.getText().toString().contains("6.5.5"));
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForTheLanguageThenRestarts() {
        Intent next = nextScreenAfterDelay();
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        // The picker is built from the splash's own intent, so any extras the splash passed reach
        // it.
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class, next).setup().get();
        language.findViewById(R.id.tv_french).performClick();
        // Tapping French stores the code fr under the locale key; the picker then restarts the
        // splash and finishes itself.
        assertEquals("fr", new MyPreferences(language).getPreference("locale"));
        assertEquals(SplashActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void savedLanguageGoesToLogin() {
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreference("locale", "en");
        assertEquals(LoginActivity.class.getName(), nextScreenAfterDelay().getComponent().getClassName());
    }

    /**
     * Sign-in goes through TestBackend, so this polls until the splash has queued a start instead
     * of idling for a set time. peek leaves the intent in place for getNextStartedActivity to
     * take.
     */
    private Intent screenAfterSignIn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savedUserIsSignedInAgain() {
        MyPreferences preferences = TestBackend.signIn("demo", "123456", "3");
        assertEquals(HomeActivity.class.getName(), screenAfterSignIn().getComponent().getClassName());
        // A successful sign-in must store a positive availableDays count; parseInt throws if the
        // stored value is not a number.
        assertTrue(Integer.parseInt(preferences.getPreference("availableDays")) > 0);
    }

    @Test
    public void savedUserWhoseAccountExpiredIsSentToLogin() {
        MyPreferences preferences = TestBackend.signIn("omar", "omar123", "2");
        assertEquals(LoginActivity.class.getName(), screenAfterSignIn().getComponent().getClassName());
        // An expired account shows the expired toast and clears the saved username to an empty
        // string. It keeps the locale, so a later start skips the language picker and goes to
        // login.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.expired), ShadowToast.getTextOfLatestToast());
        assertEquals("", preferences.getPreference("username"));
        assertEquals("en", preferences.getPreference("locale"));
    }
}
