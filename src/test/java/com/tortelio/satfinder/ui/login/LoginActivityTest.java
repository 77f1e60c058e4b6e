/*
 * Robolectric tests drive the login screen by filling the username and password fields and tapping
 * login. A successful login must start HomeActivity and save the user to MyPreferences, using the
 * same context as the screen. A rejected login must show a specific toast, start nothing and leave
 * the saved username empty. setUp calls TestBackend.server() before building the activity, and the
 * empty-field case checks that validation stops the request locally. The guest button is covered
 * too.
 */
package com.tortelio.satfinder.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.utils.TextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private MyPreferences preferences;

    @Before
    public void setUp() {
        // The returned server is not used here; the call only runs before the activity is built.
        TestBackend.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Preferences are read through the login activity itself, so values the screen saves are
        // visible to the assertions.
        preferences = new MyPreferences(activity);
    }

    private void login(String username, String password) {
        ((EditText) activity.findViewById(R.id.ed_username)).setText(username);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodCredentialsReachHomeAndSaveTheUser() {
        // The name is typed capitalised, yet the stored username below is expected in lowercase.
        login("Admin", "admin123");
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line can still
        // take it.
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", preferences.getPreference("username"));
        // The password is expected as its MD5 hash from TextUtils.encryptWithMd5, not as typed.
        assertEquals(TextUtils.encryptWithMd5("admin123"), preferences.getPreference("password"));
        assertEquals("1", preferences.getPreference("role"));
    }

    private void assertStaysWithToast(int message) {
        // Any toast ends the wait; the next line then checks that it is the expected message.
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A missing username reads back as an empty string here, not null.
        assertEquals("", preferences.getPreference("username"));
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStays() {
        login("admin", "nope");
        assertStaysWithToast(R.string.wrong_password);
    }

    @Test
    public void expiredAccountShowsItsMessageAndStays() {
        login("omar", "omar123");
        assertStaysWithToast(R.string.expired);
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        login("admin", "");
        EditText password = activity.findViewById(R.id.ed_password);
        // An empty password is flagged on the field itself with the required-field error.
        assertEquals(activity.getString(R.string.error_field_required), password.getError().toString());
        // Idling the main looper runs any posted work, so the following null checks prove that no
        // screen and no progress dialog came from it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestLoginSignsInAsDemo() {
        // The guest button needs no typed credentials, yet it must still reach Home and store the
        // demo username.
        activity.findViewById(R.id.btn_continueAsGuest).performClick();
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("demo", preferences.getPreference("username"));
    }
}
