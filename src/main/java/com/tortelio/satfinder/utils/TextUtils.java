/*
 * Form validation, hashing and digit conversion helpers. The validators read a field, set an error
 * message and move focus on failure, and return whether the input passed. encryptWithMd5 returns a
 * lowercase hex MD5 digest, and arCharToEng swaps Arabic-Indic digits for ASCII digits while
 * copying every other character.
 */
package com.tortelio.satfinder.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.tortelio.satfinder.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {
    /**
     * Checks every field and marks each empty one, but focuses only the first, because valid is
     * still true there. Text is not trimmed, so spaces alone count as filled; with no fields the
     * result is true.
     */
    public static boolean isDataCompleted(final Context context, final TextView... view) {
        boolean valid = true;
        for (TextView v : view)
            if (v.getText().toString().isEmpty()) {
                v.setError(context.getString(R.string.error_field_required));
                if (valid)
                    v.requestFocus();
                valid = false;
            }
        return valid;
    }

    public static boolean isValidPassword(final Context context, final EditText password) {
        // Needs at least four characters (one from the lone dot plus three or more), an ASCII
        // letter somewhere, and no whitespace after the first character. Example: ab12 passes, abc
        // fails for length, 1234 fails for lacking a letter.
        final Pattern pass = Pattern.compile("((?=.*[A-Za-z]).(?=.*[A-Za-z0-9@#$%_])(?=\\S+$).{3,})");
        if (pass.matcher(password.getText().toString()).matches())
            return true;
        else {
            password.setError(context.getString(R.string.invalid_password));
            password.requestFocus();
            return false;
        }
    }

    public static boolean isValidEmail(final Context context, final EditText email) {
        final String emailValue = email.getText().toString().trim();
        final Pattern pattern = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        final Matcher mat = pattern.matcher(emailValue);
        if (emailValue.length() >= 6 && mat.matches())
            return true;
        else {
            email.setError(context.getString(R.string.invalid_email));
            email.requestFocus();
            return false;
        }
    }

    public static String encryptWithMd5(final String param) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            md.update(param.getBytes());
            final byte[] messageDigest = md.digest();
            final StringBuilder hexString = new StringBuilder();
            for (final byte mes : messageDigest) {
                // Masking turns the signed byte into 0..255, so byte -1 gives ff; values below 16
                // are padded, 10 gives 0a, making the result 32 hex characters.
                String h = Integer.toHexString(0xFF & mes);
                while (h.length() < 2)
                    h = "0".concat(h);
                hexString.append(h);
            }
            return hexString.toString();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Empty string when MD5 is unavailable.
            return "";
        }
    }

    public static String arCharToEng(String ar) {
        // Built by repeated concat, one new string per character.
        String eng = "";
        for (int i = 0; i < ar.length(); i++) {
            switch (ar.charAt(i)) {
                case '١':
                    eng = eng.concat("1");
                    break;
                case '٢':
                    eng = eng.concat("2");
                    break;
                case '٣':
                    eng = eng.concat("3");
                    break;
                case '٤':
                    eng = eng.concat("4");
                    break;
                case '٥':
                    eng = eng.concat("5");
                    break;
                case '٦':
                    eng = eng.concat("6");
                    break;
                case '٧':
                    eng = eng.concat("7");
                    break;
                case '٨':
                    eng = eng.concat("8");
                    break;
                case '٩':
                    eng = eng.concat("9");
                    break;
                case '٠':
                    eng = eng.concat("0");
                    break;
                // Latin digits, colons and every other character are copied unchanged; only the
                // ten Arabic-Indic digits above are converted.
                default:
                    eng = eng.concat(String.valueOf(ar.charAt(i)));
                    break;
            }
        }
        return eng;
    }
}
