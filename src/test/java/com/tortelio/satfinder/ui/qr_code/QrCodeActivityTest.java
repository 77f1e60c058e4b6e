/*
 * A Robolectric test walks the QR login path from the settings screen. The first tap must only
 * request the camera permission. After the permission is granted and the callback is called by
 * hand, the scanner screen opens. A decoded code is fed straight into the scanner, and the result
 * it returns is passed back to settings, which then signs in and shows a success toast.
 */
package com.tortelio.satfinder.ui.qr_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Test
    public void withTheCameraPermissionAScannedCodeIsPostedAndSignsIn() {
        SettingsActivity settings = SettingsActivityTest.open("demo", "123456", "3");
        settings.findViewById(R.id.ll_qr_login).performClick();
        // Robolectric records the permission request both as the last requested permission and as
        // a started activity with ACTION_REQUEST_PERMISSIONS, which the next line consumes.
        assertEquals(Manifest.permission.CAMERA, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is reported with request code 1 and PERMISSION_GRANTED, as the system would
        // after the dialog.
        settings.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Peeking keeps the scanner intent queued for SettingsActivityTest.next, and the saved
        // intent is later needed to route the result back.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        QrCodeActivity scanner = SettingsActivityTest.next(settings);

        // Calling handleResult directly stands in for a camera scan; the scanner must then finish
        // with RESULT_OK.
        scanner.handleResult(new Result("watch-7734", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Delivering the scanner's result intent to settings triggers the sign-in, which is
        // complete once the logged-in toast appears.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        TestBackend.waitUntil(() -> settings.getString(R.string.logged_in_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }
}
