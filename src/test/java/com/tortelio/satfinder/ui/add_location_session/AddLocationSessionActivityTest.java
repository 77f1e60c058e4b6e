/*
 * Opens AddLocationSessionActivity the way the real-time screen's share action does, with a
 * vehicle's name and serial as extras, and checks three outcomes. A dated session for a vehicle
 * the user sees is created and its link is shared. A missing date range stops the form with a
 * toast. A vehicle the user does not see is refused by the backend.
 */
package com.tortelio.satfinder.ui.add_location_session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.users.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddLocationSessionActivityTest {
    /** Opened as the real-time screen's Share location opens it, for one vehicle. */
    private static AddLocationSessionActivity shareVehicle(String name, String serial) {
        // The user must be signed in before the activity is built, because setup() runs its
        // onCreate right away.
        TestBackend.signIn("ahmed", "ahmed123", "2");
        Intent intent = new Intent().putExtra("name", name).putExtra("serial", serial);
        return Robolectric.buildActivity(AddLocationSessionActivity.class, intent).setup().get();
    }

    private static void fill(AddLocationSessionActivity add, boolean range) {
        Screens.type(add, R.id.ed_session_name, "Trip");
        if (range) {
            Screens.pickDate(add, R.id.ed_from);
            Screens.pickDate(add, R.id.ed_to);
        }
        add.findViewById(R.id.btn_share_location).performClick();
    }

    @Test
    public void fromTheRealTimeScreenAVehiclesSessionIsMadeAndItsLinkOffered() {
        AddLocationSessionActivity add = shareVehicle("Ahmed Sedan", "TRK2001");
        // When a vehicle is passed in, the row for choosing a vehicle is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.ll_vehicle).getVisibility());
        fill(add, true);
        TestBackend.waitUntil(() -> add.getString(R.string.session_added).equals(Screens.snackbar(add)));
        // After a success the share button stays disabled.
        assertFalse(add.findViewById(R.id.btn_share_location).isEnabled());
        add.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The shared text must be an https link to cars.aspx whose query is digits, an ampersand,
        // then word characters, for example ending in cars.aspx?15&abc.
        assertTrue(Screens.shared(add).matches("https://.*/cars\\.aspx\\?\\d+&\\w+"));
    }

    @Test
    public void withoutARangeItAsksToFillTheDataAndSendsNothing() {
        AddLocationSessionActivity add = shareVehicle("Ahmed Sedan", "TRK2001");
        fill(add, false);
        Screens.toast(add, R.string.fill_data);
        // Idling the main looper first lets any queued reply arrive, so a null snackbar shows that
        // no session request ran.
        ShadowLooper.idleMainLooper();
        assertNull(Screens.snackbar(add));
    }

    @Test
    public void aVehicleTheUserDoesNotSeeIsNotShared() {
        AddLocationSessionActivity add = shareVehicle("Demo Car", "DEMO01");
        fill(add, true);
        TestBackend.waitUntil(() -> add.getString(R.string.operation_not_permitted).equals(Screens.snackbar(add)));
    }
}
