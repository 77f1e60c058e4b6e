/*
 * Checks the users screen as an admin and as a plain user. Screens taps through the screens, and
 * TestBackend signs in and polls until asynchronous loads finish. Rows are always awaited with
 * Screens.row before counts or absences are checked, so assertions run on a loaded list. Users a
 * test adds are deleted again before it ends.
 */
package com.tortelio.satfinder.ui.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.entities.User;
import com.tortelio.satfinder.ui.settings.SettingsActivity;
import com.tortelio.satfinder.ui.vehicles.VehiclesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsersActivityTest {
    @Test
    public void fromSettingsTheAdminSeesTheUsersAndATapOpensTheirVehicles() {
        // Settings is reached through the bottom navigation of the home screen that
        // TestBackend.home opens after signing in as admin.
        SettingsActivity settings = Screens.settings(TestBackend.home("admin", "admin123", "1"));
        settings.findViewById(R.id.ll_users).performClick();
        UsersActivity users = Screens.next(settings, UsersActivity.class);
        RecyclerView list = users.findViewById(R.id.rv_users);
        Screens.row(list, "Sara");
        // With only the seeded users the search box stays hidden, while the admin sees the add
        // button.
        assertEquals(View.GONE, users.findViewById(R.id.ed_search).getVisibility());
        assertEquals(View.VISIBLE, users.findViewById(R.id.btn_add_user).getVisibility());
        Screens.row(list, "Ahmed").performClick();
        VehiclesActivity vehicles = Screens.next(users, VehiclesActivity.class);
        // The tapped row passes its User as a serializable extra named user. The stored name is
        // lowercase, which the row lookup accepts because find compares ignoring case.
        assertEquals("ahmed", ((User) vehicles.getIntent().getSerializableExtra("user")).getUser_name());
        Screens.row(vehicles.findViewById(R.id.rv_vehicles), "Ahmed Sedan");
        Screens.row(vehicles.findViewById(R.id.rv_vehicles), "School Bus");
    }

    @Test
    public void searchAppearsFromTenUsersAndFiltersByName() {
        TestBackend.home("admin", "admin123", "1");
        UsersActivity first = Screens.users();
        Screens.row(first.findViewById(R.id.rv_users), "Admin");
        // Tops the list up to exactly ten users. With 7 already loaded, added is 3 and creates
        // finder1 to finder3; with ten or more, added is zero or less and the loop adds nothing.
        // Waiting for the Admin row first ensures the count comes from a loaded list.
        int added = 10 - first.<RecyclerView>findViewById(R.id.rv_users).getAdapter().getItemCount();
        for (int i = 1; i <= added; i++)
            Screens.addUser(first, "finder" + i);
        // A newly built screen loads all ten users, and with that count the search box shows.
        UsersActivity users = Screens.users();
        RecyclerView list = users.findViewById(R.id.rv_users);
        Screens.row(list, "finder1");
        assertEquals(View.VISIBLE, users.findViewById(R.id.ed_search).getVisibility());
        ((EditText) users.findViewById(R.id.ed_search)).setText("FINDER");
        // Typing FINDER in capitals must leave exactly the added rows, so the filter ignores case
        // and matches part of a name, dropping Admin, Sara and Ahmed.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == added);
        // Removes each added user through its options with the delete confirmed.
        for (int i = 1; i <= added; i++)
            Screens.deleteUser(users, "finder" + i);
    }

    @Test
    public void aUserIsDeletedOnlyAfterConfirming() {
        TestBackend.home("admin", "admin123", "1");
        // addUser returns a newly built list, and the delete attempts below act on that list.
        UsersActivity users = Screens.addUser(Screens.users(), "leaving");
        RecyclerView list = users.findViewById(R.id.rv_users);
        // Cancelling must keep the user: a separately built screen loads from the backend and
        // still finds the row.
        Screens.option(list, "leaving", R.id.iv_delete, false);
        Screens.row(Screens.users().findViewById(R.id.rv_users), "leaving");
        // The refresh waits until the progress dialog closes, so the confirmed delete acts on a
        // settled list.
        Screens.reload(users);
        Screens.option(list, "leaving", R.id.iv_delete, true);
        Screens.toast(users, R.string.user_deleted);
        // After the row leaves this list, a new screen is checked; waiting for Sara first makes
        // the absence check run on loaded data.
        TestBackend.waitUntil(() -> Screens.find(list, "leaving") == null);
        RecyclerView again = Screens.users().findViewById(R.id.rv_users);
        Screens.row(again, "Sara");
        assertNull(Screens.find(again, "leaving"));
    }

    @Test
    public void anOptionsSheetOpenAtARotationCloses() {
        TestBackend.home("admin", "admin123", "1");
        // Recreating the activity, as a rotation does, must leave no fragment tagged bottomSheet.
        assertFalse(Screens.optionsAfterRecreate(Robolectric.buildActivity(UsersActivity.class).setup(), R.id.rv_users, "Sara"));
    }

    @Test
    public void aPlainUserHasNoAddButtonNorOptions() {
        // Signs in as a plain user without opening home; the add button and the row's options icon
        // must both be hidden.
        TestBackend.signIn("ahmed", "ahmed123", "2");
        UsersActivity users = Screens.users();
        View row = Screens.row(users.findViewById(R.id.rv_users), "Ahmed");
        assertEquals(View.GONE, users.findViewById(R.id.btn_add_user).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_options).getVisibility());
    }
}
