/*
 * Robolectric tests follow the location sessions screen through real screen transitions against
 * TestBackend. One test opens the list from settings and reaches the empty state. The other adds a
 * session from the list and checks that the server recorded its serial. It then shares the
 * session, shares it again from the list, and deletes it only after confirming. Loads and replies
 * finish asynchronously, so each check polls with TestBackend.waitUntil. Screens are advanced
 * through the Screens helpers rather than started by hand.
 */
package com.tortelio.satfinder.ui.location_sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.add_location_session.AddLocationSessionActivity;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.users.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSessionsActivityTest {
    /**
     * Returns only once the empty-state layout becomes visible, which needs the asynchronous load
     * to have finished with no sessions; if it never appears, the outcome is up to
     * TestBackend.waitUntil.
     */
    private static void waitForEmptyState(LocationSessionsActivity sessions) {
        TestBackend.waitUntil(() -> sessions.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fromSettingsAUserWithoutSessionsSeesTheEmptyState() {
        TestBackend.signIn("sara", "sara123", "3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_sessions).performClick();
        // Screens.next starts the screen that the settings click launched, so the list under test
        // is the one opened through settings.
        waitForEmptyState(Screens.next(settings, LocationSessionsActivity.class));
    }

    @Test
    public void aSessionAddedFromTheListIsListedSharedAndDeletedAfterConfirming() {
        TestBackend.home("admin", "admin123", "1");
        LocationSessionsActivity sessions = Robolectric.buildActivity(LocationSessionsActivity.class).setup().get();
        waitForEmptyState(sessions);
        sessions.findViewById(R.id.btn_add_session).performClick();
        AddLocationSessionActivity add = Screens.next(sessions, AddLocationSessionActivity.class);
        // When the add screen is opened from the list, its date spinner must be hidden (GONE), not
        // merely empty.
        assertEquals(View.GONE, add.findViewById(R.id.sp_date).getVisibility());
        Spinner vehicles = add.findViewById(R.id.sp_vehicle);
        // Position 3 is checked before it is selected, because the server assertion below expects
        // the session's only serial to be TRK1003.
        assertEquals("Fire Truck", vehicles.getItemAtPosition(3));
        vehicles.setSelection(3);
        Screens.type(add, R.id.ed_session_name, "Fleet trip");
        Screens.pickDate(add, R.id.ed_from);
        Screens.pickDate(add, R.id.ed_to);
        add.findViewById(R.id.btn_share_location).performClick();
        // Waiting for the session_added snackbar text makes sure the server has stored the session
        // before sessionSerials is read.
        TestBackend.waitUntil(() -> add.getString(R.string.session_added).equals(Screens.snackbar(add)));
        assertEquals(List.of("TRK1003"), TestBackend.server().sessionSerials("admin"));
        // The snackbar's action shares the new session, and Screens.shared returns the shared text
        // that is kept as link.
        add.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        String link = Screens.shared(add);
        add.findViewById(R.id.btn_back).performClick();
        Screens.result(sessions, add);
        RecyclerView list = sessions.findViewById(R.id.rv_sessions);
        Screens.option(list, "Fleet trip", R.id.iv_edit, null);
        String listed = Screens.shared(sessions);
        // Only the part from the first '?' is compared, so both shares must carry the same query
        // even if what comes before it differs; a link without '?' would make indexOf return -1
        // and substring throw.
        assertEquals(link.substring(link.indexOf('?')), listed.substring(listed.indexOf('?')));
        // A separately built list screen is recreated, and for the same row the helper must answer
        // false.
        assertFalse(Screens.optionsAfterRecreate(Robolectric.buildActivity(LocationSessionsActivity.class).setup(),
                R.id.rv_sessions, "Fleet trip"));
        // Passing false declines the delete; building a fresh list and finding the row in it shows
        // the session is still on the server.
        Screens.option(list, "Fleet trip", R.id.iv_delete, false);
        Screens.row(Robolectric.buildActivity(LocationSessionsActivity.class).setup().get()
                .<RecyclerView>findViewById(R.id.rv_sessions), "Fleet trip");
        // Passing true confirms the delete; the toast and the returning empty state show the only
        // session is gone.
        Screens.option(list, "Fleet trip", R.id.iv_delete, true);
        Screens.toast(sessions, R.string.session_deleted);
        waitForEmptyState(sessions);
    }
}
