/*
 * Checks whether the GPS provider is on and, when it is not, asks the user to open the location
 * settings. The result reflects only the state at call time; turning GPS on in settings does not
 * change it, and the settings screen returns to the activity's onActivityResult with request code
 * 9.
 */
package com.tortelio.satfinder.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.tortelio.satfinder.R;

public class GPSUtils {
    public static boolean isGPSEnabled(final Activity activity) {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager is treated like GPS being off, so the dialog is shown.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.enable_gps_setting))
                .setPositiveButton(activity.getString(R.string.ok), (dialog, id) -> {
                    final Intent callGPSSettingIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 9 identifies this return in the activity's onActivityResult.
                    activity.startActivityForResult(callGPSSettingIntent, 9);
                    dialog.dismiss();
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, id) -> dialog.cancel());
        builder.show();
        // Returns false at once while the dialog is still open, before the user has answered.
        return false;
    }
}
