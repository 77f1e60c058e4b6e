/*
 * Drives the add and edit vehicle form through the users list, signed in as an admin before each
 * test. Each test opens the form from a user's row with Screens.addVehicle, checks the toasts and
 * field errors it raises, and then opens the owner's vehicle list to confirm the result. Tests
 * that create a vehicle delete it again at the end, so the backend's vehicle list is as it was
 * before the test. Inside a test the order matters: a vehicle must be listed before delete can
 * find its row.
 */
package com.tortelio.satfinder.ui.add_or_edit_vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.users.Screens;
import com.tortelio.satfinder.ui.users.UsersActivity;
import com.tortelio.satfinder.ui.vehicles.VehiclesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddEditVehicleActivityTest {
    /**
     * The users screen opened in setUp; a test that adds a user replaces it with the screen
     * Screens.addUser returns, because only that screen shows the new row.
     */
    private UsersActivity users;

    @Before
    public void setUp() {
        TestBackend.home("admin", "admin123", "1");
        users = Screens.users();
    }

    /**
     * Taps the row labelled "Admin" and returns the vehicles screen that the tap starts, so each
     * call gives a freshly loaded list.
     */
    private VehiclesActivity adminVehicles() {
        Screens.row(users.findViewById(R.id.rv_users), "Admin").performClick();
        return Screens.next(users, VehiclesActivity.class);
    }

    /**
     * Chooses the delete icon on the named row and then requires the deleted toast, so a test
     * fails here if the removal is refused.
     */
    private static void delete(VehiclesActivity vehicles, String name) {
        Screens.option(vehicles.findViewById(R.id.rv_vehicles), name, R.id.iv_delete, true);
        Screens.toast(vehicles, R.string.vehicle_deleted);
    }

    @Test
    public void aVehicleIsAddedFromAUsersOptions() {
        AddEditVehicleActivity add = Screens.addVehicle(users, "Admin", "TRK9002", "New Van");
        Screens.toast(add, R.string.vehicle_added);
        // The form must also hand RESULT_OK back to the screen that opened it, not only show the
        // toast.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        VehiclesActivity vehicles = adminVehicles();
        Screens.row(vehicles.findViewById(R.id.rv_vehicles), "New Van");
        delete(vehicles, "New Van");
    }

    @Test
    public void aMissingNameOrIdAnExistingIdAndAFullUserAreRefused() {
        // With both fields empty, one send must mark both of them with the required-field error.
        AddEditVehicleActivity empty = Screens.addVehicle(users, "Admin", "", "");
        assertEquals(empty.getString(R.string.error_field_required), Screens.error(empty, R.id.ed_vehicle_name));
        assertEquals(empty.getString(R.string.error_field_required), Screens.error(empty, R.id.ed_unique_id));
        // This test never adds this id, so it must already exist in the backend; the refusal shows
        // both as a toast and as the id field's error.
        AddEditVehicleActivity taken = Screens.addVehicle(users, "Admin", "TRK1001", "Twin");
        Screens.toast(taken, R.string.existed_id);
        assertEquals(taken.getString(R.string.existed_id), Screens.error(taken, R.id.ed_unique_id));
        // The second user's account is already at its vehicle limit, so even a new id is refused.
        AddEditVehicleActivity full = Screens.addVehicle(users, "Sara", "TRK9003", "Extra");
        Screens.toast(full, R.string.exceed_limit);
        // None of the three refused forms may close.
        assertFalse(empty.isFinishing() || taken.isFinishing() || full.isFinishing());
    }

    @Test
    public void anUnchangedEditSaysSoAndAnEditIsSavedAndRelisted() {
        // Waits for the add form to close, so the vehicle exists before the vehicles list loads.
        TestBackend.waitUntil(Screens.addVehicle(users, "Admin", "TRK9004", "Old Name")::isFinishing);
        VehiclesActivity vehicles = adminVehicles();
        RecyclerView list = vehicles.findViewById(R.id.rv_vehicles);
        Screens.option(list, "Old Name", R.id.iv_edit, null);
        AddEditVehicleActivity edit = Screens.next(vehicles, AddEditVehicleActivity.class);
        // Sending with nothing changed must be refused with the no-change toast.
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.no_change);
        Screens.type(edit, R.id.ed_vehicle_name, "New Name");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.vehicle_updated);
        // Screens.result hands the edit's result back to the vehicles screen, which must then
        // relist the row under its new name.
        Screens.result(vehicles, edit);
        Screens.row(list, "New Name");
        delete(vehicles, "New Name");
    }

    @Test
    public void aVehicleIsAddedAndEditedWhenNoOwnerIsListed() {
        HomeActivity.users.clear(); // as when the app comes back on the users list after its process was ended
        // The add and the later edit must both still succeed while the static user list is empty.
        Screens.toast(Screens.addVehicle(users, "Admin", "TRK9005", "Lone Van"), R.string.vehicle_added);
        VehiclesActivity vehicles = adminVehicles();
        Screens.option(vehicles.findViewById(R.id.rv_vehicles), "Lone Van", R.id.iv_edit, null);
        AddEditVehicleActivity edit = Screens.next(vehicles, AddEditVehicleActivity.class);
        Screens.type(edit, R.id.ed_vehicle_name, "Lone Truck");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.vehicle_updated);
        Screens.result(vehicles, edit);
        delete(vehicles, "Lone Truck");
    }

    @Test
    public void aVehicleAddedToAUserAddedMeanwhileIsThatUsers() {
        // The returned users screen replaces the field so the taps below act on the list that
        // shows the new user.
        users = Screens.addUser(users, "newowner");
        Screens.toast(Screens.addVehicle(users, "newowner", "TRK9006", "Own Van"), R.string.vehicle_added);
        Screens.row(users.findViewById(R.id.rv_users), "newowner").performClick();
        VehiclesActivity vehicles = Screens.next(users, VehiclesActivity.class);
        // The new vehicle must be listed under the new user, not under the admin whose row the
        // list showed before.
        Screens.row(vehicles.findViewById(R.id.rv_vehicles), "Own Van");
        delete(vehicles, "Own Van");
    }
}
