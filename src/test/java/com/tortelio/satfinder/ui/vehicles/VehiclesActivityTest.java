/*
 * Checks the vehicles screen, reached by tapping a user's row in the users list while signed in as
 * admin, and the search box in the home screen's drawer. setUp signs in and builds the users
 * screen that every test goes through. vehiclesOf taps a row and builds the vehicles screen from
 * the intent that tap started, so each call gives a freshly loaded list. The user or vehicle a
 * test adds is deleted by the time it ends.
 */
package com.tortelio.satfinder.ui.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.users.Screens;
import com.tortelio.satfinder.ui.users.UsersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehiclesActivityTest {
    /**
     * The users screen built in setUp; calling setUp again replaces it with one that loads the
     * list afresh.
     */
    private UsersActivity users;

    @Before
    public void setUp() {
        TestBackend.home("admin", "admin123", "1");
        users = Screens.users();
    }

    private VehiclesActivity vehiclesOf(String user) {
        Screens.row(users.findViewById(R.id.rv_users), user).performClick();
        return Screens.next(users, VehiclesActivity.class);
    }

    @Test
    public void anEmptyListSaysSoAndSearchAppearsFromTenVehicles() {
        Screens.addUser(users, "fleet");
        setUp(); // the app loads the users (for the add screens' owner list) when it starts
        VehiclesActivity vehicles = vehiclesOf("fleet");
        // A new user has no vehicles, so the empty-state view appears once loading finishes and
        // the search box stays hidden.
        TestBackend.waitUntil(() -> vehicles.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vehicles.findViewById(R.id.ed_search).getVisibility());
        // Adds Van 1 to Van 10 through the user's options, waiting for each add screen to finish
        // before starting the next.
        for (int i = 1; i <= 10; i++)
            TestBackend.waitUntil(Screens.addVehicle(users, "fleet", "FLT" + i, "Van " + i)::isFinishing);
        // The screen opened before the adds is not reused; a new one loads all ten vans and shows
        // the search box.
        VehiclesActivity ten = vehiclesOf("fleet");
        RecyclerView list = ten.findViewById(R.id.rv_vehicles);
        Screens.row(list, "Van 10");
        assertEquals(View.VISIBLE, ten.findViewById(R.id.ed_search).getVisibility());
        ((EditText) ten.findViewById(R.id.ed_search)).setText("van 1");
        // The search van 1 matches Van 1 and Van 10 but none of Van 2 to Van 9, ignoring case, so
        // two rows remain.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // the real-time screen's drawer also shows its search box from ten vehicles
        HomeActivity home = TestBackend.home("admin", "admin123", "1");
        // Selects fleet in the owner spinner by comparing each item with the name using equals.
        Spinner owners = home.findViewById(R.id.sp_users);
        for (int i = 0; i < owners.getCount(); i++)
            if ("fleet".equals(owners.getItemAtPosition(i)))
                owners.setSelection(i);
        // The drawer's search box appears once fleet's ten vehicles have loaded on the home
        // screen.
        TestBackend.waitUntil(() -> home.findViewById(R.id.ed_search).getVisibility() == View.VISIBLE);
        // Removes the test's user through the users screen built in setUp.
        Screens.deleteUser(users, "fleet");
    }

    @Test
    public void aVehicleIsDeletedOnlyAfterConfirming() {
        // Adds Spare Van to the Admin user, whose list also holds Pickup 12.
        TestBackend.waitUntil(Screens.addVehicle(users, "Admin", "TRK9001", "Spare Van")::isFinishing);
        VehiclesActivity vehicles = vehiclesOf("Admin");
        RecyclerView list = vehicles.findViewById(R.id.rv_vehicles);
        // Cancelling the delete must keep the vehicle: a newly opened list still shows Spare Van.
        Screens.option(list, "Spare Van", R.id.iv_delete, false);
        Screens.row(vehiclesOf("Admin").findViewById(R.id.rv_vehicles), "Spare Van");
        Screens.reload(vehicles);
        Screens.option(list, "Spare Van", R.id.iv_delete, true);
        Screens.toast(vehicles, R.string.vehicle_deleted);
        TestBackend.waitUntil(() -> Screens.find(list, "Spare Van") == null);
        RecyclerView again = vehiclesOf("Admin").findViewById(R.id.rv_vehicles);
        // Waiting for Pickup 12 first makes the absence check run on a loaded list.
        Screens.row(again, "Pickup 12");
        assertNull(Screens.find(again, "Spare Van"));
    }

    @Test
    public void anOptionsSheetOpenAtARotationCloses() {
        Screens.row(users.findViewById(R.id.rv_users), "Admin").performClick();
        // Builds the vehicles screen from the intent the Admin row tap started, then checks that
        // recreating it drops the options sheet opened on Pickup 12.
        assertFalse(Screens.optionsAfterRecreate(Robolectric.buildActivity(VehiclesActivity.class,
                shadowOf(users).getNextStartedActivity()).setup(), R.id.rv_vehicles, "Pickup 12"));
    }
}
