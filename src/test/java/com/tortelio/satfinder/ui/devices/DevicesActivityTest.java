package com.tortelio.satfinder.ui.devices;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.satfinder.ui.home.HomeActivity;
import com.tortelio.satfinder.ui.users.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesActivityTest {
    /** The older screens take the user and their place in the loaded users, as their extras. */
    private static DevicesActivity devicesOfAdmin() {
        Intent intent = new Intent().putExtra("user", HomeActivity.users.get(0)).putExtra("position", 0);
        return Robolectric.buildActivity(DevicesActivity.class, intent).setup().get();
    }

    @Test
    public void theOlderScreensListEditAndDeleteAUsersDevices() {
        TestBackend.home("admin", "admin123", "1");
        assertEquals("admin", HomeActivity.users.get(0).getUser_name());
        TestBackend.waitUntil(Screens.addVehicle(Screens.users(), "Admin", "DEV9001", "Old Device")::isFinishing);
        DevicesActivity devices = devicesOfAdmin();
        Screens.row(devices.findViewById(R.id.rv_devices), "Pickup 12");
        Screens.option(devices.findViewById(R.id.rv_devices), "Old Device", R.id.iv_edit, null);
        AddEditDeviceActivity edit = Screens.next(devices, AddEditDeviceActivity.class);
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.no_change);
        Screens.type(edit, R.id.ed_device_name, "New Device");
        edit.findViewById(R.id.btn_send).performClick();
        Screens.toast(edit, R.string.vehicle_updated);
        TestBackend.waitUntil(edit::isFinishing);
        DevicesActivity again = devicesOfAdmin();
        RecyclerView list = again.findViewById(R.id.rv_devices);
        Screens.option(list, "New Device", R.id.iv_delete, true);
        Screens.toast(again, R.string.vehicle_deleted);
        TestBackend.waitUntil(() -> Screens.find(list, "New Device") == null);
        Screens.row(list, "Pickup 12");
    }
}
