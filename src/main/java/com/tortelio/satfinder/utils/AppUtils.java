/*
 * Static helpers that ask the system ActivityManager about this app's own process and services,
 * and restart the screen flow. isAppRunning scans running processes for one named like the package
 * with foreground importance. isMyServiceRunning compares class names against the running-service
 * list. restartApp clears HomeActivity's static state before launching SplashActivity and closing
 * the current activities.
 */
package com.tortelio.satfinder.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.splash.SplashActivity;

import java.util.List;

public class AppUtils {
    public static boolean isAppRunning(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if (procInfos != null) {
                for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                    // True only when the process name equals the package name and its importance
                    // is IMPORTANCE_FOREGROUND; a background or cached process of this app gives
                    // false.
                    if (processInfo.processName.equals(context.getPackageName()))
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                            if (processInfo.processName.equals(context.getPackageName()))
                                return true;
                }
            }
        }
        return false;
    }

    public static boolean isMyServiceRunning(final Context context, final Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for every service the manager will report; the match is an
            // exact comparison of fully qualified class names.
            final List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
            for (final ActivityManager.RunningServiceInfo service : runningServices)
                if (serviceClass.getName().equals(service.service.getClassName()))
                    return true;
        }
        return false;
    }

    public static void restartApp(final Activity activity) {
        // Statics are cleared first so the freshly started SplashActivity does not see
        // HomeActivity's old static state.
        HomeActivity.clearStatics();
        final Intent i = new Intent(activity.getApplicationContext(), SplashActivity.class);
        activity.startActivity(i);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, leaving the newly started splash screen.
        activity.finishAffinity();
    }
}
