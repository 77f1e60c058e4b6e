/*
 * Exercises the devices screen, which is built directly with a user and that user's index in
 * HomeActivity.users as extras rather than being reached from the users list. Devices are added
 * through the add vehicle form and are then listed, edited, deleted and searched on this screen.
 * One test checks that an options sheet left open across a recreation does not come back.
 */
package com.tortelio.satfinder.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.users.Screens;
import com.tortelio.satfinder.ui.users.UsersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DevicesActivityTest {
    /** The older screens take the user and their place in the loaded users, as their extras. */
    private static ActivityController<DevicesActivity> devicesOf(int position) {
        // The position must index HomeActivity.users as home loaded it, so home must be signed in
        // first.
        Intent intent = new Intent().putExtra("user", HomeActivity.users.get(position)).putExtra("position", position);
        return Robolectric.buildActivity(DevicesActivity.class, intent).setup();
    }

    @Test
    public void theOlderScreensListEditAndDeleteAUsersDevices() {
        TestBackend.home("admin", "admin123", "1");
        // devicesOf(0) relies on the admin being the first loaded user.
        assertEquals("admin", HomeActivity.users.get(0).getUser_name());
        TestBackend.waitUntil(Screens.addVehicle(Screens.users(), "Admin", "DEV9001", "Old Device")::isFinishing);
        DevicesActivity devices = devicesOf(0).get();
        Screens.row(devices.findViewById(R.id.rv_devices), "Pickup 12");
        Screens.option(devices.findViewById(R.id.rv_devices), "Old Device", R.id.iv_edit, null);
        AddEditDeviceActivity edit = Screens.next(devices, AddEditDeviceActivity.class);
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.no_change);
        Screens.type(edit, R.id.ed_device_name, "New Device");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.vehicle_updated);
        // Once the edit closes, a new devices screen is built to read the list after the update.
        TestBackend.waitUntil(edit::isFinishing);
        DevicesActivity again = devicesOf(0).get();
        RecyclerView list = again.findViewById(R.id.rv_devices);
        Screens.option(list, "New Device", R.id.iv_delete, true);
        Screens.toast(again, R.string.vehicle_deleted);
        // The row disappears asynchronously, so the test waits rather than checking at once.
        TestBackend.waitUntil(() -> Screens.find(list, "New Device") == null);
        // The other device must still be listed.
        Screens.row(list, "Pickup 12");
    }

    @Test
    public void aDeletedDeviceStaysGoneWhenSearching() {
        TestBackend.home("admin", "admin123", "1");
        UsersActivity users = Screens.addUser(Screens.users(), "gadgets");
        // Ten devices make both "Gadget 1" and "Gadget 10" exist, so after "Gadget 1" is deleted,
        // searching "gadget 1" must match only "Gadget 10", one row.
        for (int i = 1; i <= 10; i++)
            TestBackend.waitUntil(Screens.addVehicle(users, "gadgets", "GDG" + i, "Gadget " + i)::isFinishing);
        int position = 0;
        // A linear search for the new user's index; it relies on the user being in the loaded
        // list.
        while (!HomeActivity.users.get(position).getUser_name().equals("gadgets"))
            position++;
        DevicesActivity devices = devicesOf(position).get();
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        Screens.option(list, "Gadget 1", R.id.iv_delete, true);
        Screens.toast(devices, R.string.vehicle_deleted);
        Screens.type(devices, R.id.ed_search, "gadget 1");
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the user afterwards removes the test account and its remaining devices.
        Screens.deleteUser(users, "gadgets");
    }

    @Test
    public void anOptionsSheetOpenAtARotationCloses() {
        TestBackend.home("admin", "admin123", "1");
        // After the screen is recreated with the options sheet open, no sheet may be showing.
        assertFalse(Screens.optionsAfterRecreate(devicesOf(0), R.id.rv_devices, "Pickup 12"));
    }
}
