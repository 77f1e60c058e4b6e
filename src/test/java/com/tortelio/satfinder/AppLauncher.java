/*
 * Runs the app's launch path on the host under Robolectric. It starts the test backend, then
 * builds and resumes SplashActivity. It advances the main looper by two seconds so that delayed
 * work can run, then prints the next activity the splash started, or the splash's own name if it
 * started none.
 */
package com.tortelio.satfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tortelio.satfinder.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app in its host, Robolectric, against the backend stand-in: `mvn -B test -Dtest=AppLauncher`. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        TestBackend.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen shown: " + (next == null ? splash.getLocalClassName() : next.getComponent().getShortClassName()));
    }
}
