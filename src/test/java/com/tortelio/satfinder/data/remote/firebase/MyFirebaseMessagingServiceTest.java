/*
 * Checks that a token given to onNewToken is stored under firebase_token and is then sent to the
 * backend for a user who signs in through the login screen.
 */
package com.tortelio.satfinder.data.remote.firebase;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenIsSavedAndPostedAtTheNextSignIn() {
        TestBackend.server();
        // setupService creates the service and runs its onCreate before onNewToken is called on
        // it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fresh-token-42");
        assertEquals("fresh-token-42", new MyPreferences(RuntimeEnvironment.getApplication()).getPreference("firebase_token"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_username)).setText("sara");
        ((EditText) login.findViewById(R.id.ed_password)).setText("sara123");
        login.findViewById(R.id.btn_login).performClick();
        // The token travels over the network, so the test runs the main looper until the backend
        // has recorded it for that user, and it fails after 10 seconds.
        TestBackend.waitUntil(() -> TestBackend.server().tokens("sara").contains("fresh-token-42"));
    }
}
