/*
 * Hands calls, mail and sharing to other apps through implicit intents. ACTION_DIAL opens the
 * dialer with the number filled in but not called, and ACTION_SENDTO with a mailto URI targets
 * mail apps. ACTION_SEND plain text goes through a chooser with no title.
 */
package com.tortelio.satfinder.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    public static void phoneCall(final Context context, final String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void sendEmail(final Context context, final String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        context.startActivity(intent);
    }

    public static void shareText(final Context context, final String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
