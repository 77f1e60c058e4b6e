/*
 * Robolectric tests for the password-change screen, which is reached by tapping the edit-password
 * row of the settings screen while signed in as ahmed. The helpers fill the three password fields,
 * press send and read a field's error. One test walks through each kind of bad entry and checks
 * that no toast or showing dialog follows. The other makes a valid change, checks the toast, the
 * finishing screen and the stored MD5 hash, and signs in with the new password. It then puts the
 * old password back on the backend.
 */
package com.tortelio.satfinder.ui.edit_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.login.LoginActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivityTest;
import com.tortelio.satfinder.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {
    private EditPasswordActivity activity;

    /**
     * Stores the opened screen in the activity field that send and assertError read, so each test
     * must call open first.
     */
    private EditPasswordActivity open() {
        SettingsActivity settings = SettingsActivityTest.open("ahmed", "ahmed123", "2");
        return activity = SettingsActivityTest.tap(settings, R.id.ll_edit_password);
    }

    /**
     * Each call overwrites all three fields before clicking, so every send in a test is checked on
     * its own values.
     */
    private void send(String current, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.ed_current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.ed_new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.ed_password_confirm)).setText(confirm);
        activity.findViewById(R.id.btn_send).performClick();
    }

    private void assertError(int field, int message) {
        // String.valueOf turns a missing error into the text "null", so an absent error fails the
        // comparison instead of throwing.
        assertEquals(activity.getString(message), String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }

    @Test
    public void eachBadEntryShowsItsErrorAndSendsNothing() {
        open();
        // A single send is expected to flag both empty fields as required at once.
        send("", "", "x");
        assertError(R.id.ed_current_password, R.string.error_field_required);
        assertError(R.id.ed_new_password, R.string.error_field_required);
        // The current password is checked against the one the screen was opened with, "ahmed123".
        send("wrong", "newpass1", "newpass1");
        assertError(R.id.ed_current_password, R.string.wrong_password);
        // "12345" is five characters long and is expected to be rejected as an invalid new
        // password.
        send("ahmed123", "12345", "12345");
        assertError(R.id.ed_new_password, R.string.invalid_password);
        send("ahmed123", "newpass1", "newpass2");
        assertError(R.id.ed_password_confirm, R.string.password_not_match);
        // Idling runs any posted work, so a toast or dialog from one of the sends would be visible
        // before the checks that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aValidChangeIsSavedAndSignsInAfterwards() throws Exception {
        open();
        send("ahmed123", "newpass1", "newpass1");
        // The change reaches the backend asynchronously, so the test waits for the toast before
        // checking the outcome.
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.password_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The password is kept locally as the MD5 hash of "newpass1" under the "password" key.
        assertEquals(TextUtils.encryptWithMd5("newpass1"), new MyPreferences(activity).getPreference("password"));
        // A fresh login screen that starts HomeActivity with the new password shows that the
        // backend accepted the change.
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.ed_username)).setText("ahmed");
            ((EditText) login.findViewById(R.id.ed_password)).setText("newpass1");
            login.findViewById(R.id.btn_login).performClick();
            TestBackend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs in finally so ahmed's password returns to "ahmed123" even when an assertion
            // fails. It passes the hash of the new password first and the original's hash second.
            RetrofitWebService.getService().editPassword("ahmed", TextUtils.encryptWithMd5("newpass1"),
                    TextUtils.encryptWithMd5("ahmed123")).execute();
        }
    }
}
