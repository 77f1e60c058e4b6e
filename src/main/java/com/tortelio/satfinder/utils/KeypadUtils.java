/*
 * Hides or shows the soft keyboard: hiding sets the activity window's soft input mode, showing
 * goes through the input method manager.
 */
package com.tortelio.satfinder.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeypadUtils {
    public static void hideKeyboard(final Context context) {
        // Only an Activity has a window here, so any other context is ignored silently.
        if (context instanceof Activity)
            ((Activity) context).getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showKeyboard(final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
