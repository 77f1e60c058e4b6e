/*
 * Wraps the app-private SharedPreferences file "SatFinder" as a string key-value store; writes use
 * apply(), which updates memory at once and saves to disk in the background.
 */
package com.tortelio.satfinder.data.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {

    private final SharedPreferences prefs;

    public MyPreferences(Context context) {
        prefs = context.getSharedPreferences("SatFinder", Context.MODE_PRIVATE);
    }

    public void setPreference(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getPreference(String key) {
        return prefs.getString(key, "");
    }

    public boolean isExists(String key) {
        String data = prefs.getString(key, "");
        // A key holding an empty string counts as absent, just like a missing key.
        return data != null && !data.equals("");
    }

    public void removePreference(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearPreferences() {
        // Both kept keys are read before clear(); a key that was missing comes back stored as an
        // empty string.
        String isSatellite = getPreference("isSatellite");
        String locale = getPreference("locale");
        prefs.edit().clear().apply();

        setPreference("isSatellite", isSatellite);
        setPreference("locale", locale);
    }
}
