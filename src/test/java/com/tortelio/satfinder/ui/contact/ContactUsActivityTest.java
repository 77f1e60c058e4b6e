/*
 * Opens the contact screen from settings for a signed-in user and checks that tapping the phone
 * entry starts a dial intent and tapping the email entry starts a mailto send intent, each
 * carrying the contact as its data.
 */
package com.tortelio.satfinder.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void tappingThePhoneOrTheEmailStartsTheDialOrMail() {
        // Settings is built without extras, so the sign-in must come first.
        TestBackend.signIn("sara", "sara123", "3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ContactUsActivity contact = SettingsActivityTest.tap(settings, R.id.ll_contact);
        contact.findViewById(R.id.tv_phone).performClick();
        // Robolectric records the started intent instead of launching it, so its action and data
        // can be read back.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());
        contact.findViewById(R.id.tv_email).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@fleet-tracking.example", mail.getDataString());
    }
}
