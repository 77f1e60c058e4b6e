/*
 * Upper-cases the first character using the default locale and returns empty text unchanged; text
 * must not be null.
 */
package com.tortelio.satfinder.utils;

public class StringUtils {
    public static String capitalizeFirst(final String text) {
        if (text.isEmpty())
            return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
