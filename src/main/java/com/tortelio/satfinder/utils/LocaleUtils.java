/*
 * Applies the language saved under the "locale" preference to the JVM default locale and to the
 * context's resources, including layout direction, so right-to-left languages mirror the layout;
 * if no locale was saved, nothing changes.
 */
package com.tortelio.satfinder.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tortelio.satfinder.data.local.preferences.MyPreferences;

import java.util.Locale;

public class LocaleUtils {
    public static void setLocale(final Context context) {
        MyPreferences preferences = new MyPreferences(context);
        if (!preferences.isExists("locale"))
            return;
        // The saved value is used as a language code, for example "en", the value the tests save.
        Locale locale = new Locale(preferences.getPreference("locale"));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
