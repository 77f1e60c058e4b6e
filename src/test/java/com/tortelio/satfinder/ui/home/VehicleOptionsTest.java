/*
 * Robolectric tests for the per-vehicle bottom sheet on the home screen and the actions it offers:
 * info, temperature and speed limits, engine commands, directions, location sharing and history.
 * sheet opens the sheet by long press or by the row's options icon, and choose taps one option and
 * returns the newest dialog. The limit tests first narrow the list by search, then check the value
 * on the local vehicle and again after a poll. They reset the backend in finally blocks.
 */
package com.tortelio.satfinder.ui.home;

import static com.tortelio.satfinder.TestBackend.home;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.row;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.entities.SetTemperatureLimitPost;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.entities.VehiclesManagement;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.ui.add_location_session.AddLocationSessionActivity;
import com.tortelio.satfinder.ui.history_options.HistoryOptionsActivity;
import com.tortelio.satfinder.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleOptionsTest {

    private static View sheet(HomeActivity activity, int position, boolean longPress) {
        View row = row(activity, position);
        if (longPress) {
            row.performLongClick();
        } else {
            row.findViewById(R.id.iv_options).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Throws NullPointerException if no "bottomSheet" fragment was shown.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView();
    }

    private static Dialog choose(HomeActivity activity, int position, int option) {
        sheet(activity, position, false).findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest dialog even when the option opened none, so callers that expect a
        // toast ignore the result.
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitToast(int message) {
        // Replies arrive asynchronously, so this waits until the latest toast's text equals the
        // resource string.
        TestBackend.waitUntil(() -> RuntimeEnvironment.getApplication().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Searches the drawer's list down to the one vehicle shown in its first row. */
    private static void search(HomeActivity activity, String text, String only) {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(text);
        // Row 1 absent and row 0 present means exactly one row is laid out.
        TestBackend.waitUntil(() -> row(activity, 1) == null && row(activity, 0) != null
                && only.equals(text(row(activity, 0), R.id.tv_vehicle_name)));
    }

    /** The limit was written on the searched vehicle, and the list is still searched. */
    private static Vehicle setOnSearched(HomeActivity activity, int position) throws InterruptedException {
        // Sleeping 100 ms of real time and then idling lets work posted by the network reply run
        // before the read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_vehicles)).getAdapter().getItemCount());
        // position indexes the unfiltered vehiclesManagement list, so the truck is 1 there even
        // though it shows in row 0.
        return HomeActivity.vehiclesManagement.getVehicles().get(position);
    }

    private static Vehicle polled(int position) {
        // Reads from the next poll's data, which shows that the server itself kept the value.
        VehiclesManagement before = HomeActivity.vehiclesManagement;
        HomeActivityTest.tick(() -> HomeActivity.vehiclesManagement != before);
        return HomeActivity.vehiclesManagement.getVehicles().get(position);
    }

    @Test
    public void infoShowsTheVehicleAndItsAttributes() {
        HomeActivity activity = home("demo", "123456", "3");
        // A long press on row 1 opens the truck's sheet, where stop-engine is hidden.
        View sheet = sheet(activity, 1, true);
        assertEquals("Demo Truck", text(sheet, R.id.tv_vehicle_name));
        assertEquals("Stopped", text(sheet, R.id.tv_vehicle_state));
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_stop_engine).getVisibility());
        sheet.findViewById(R.id.tv_showInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's root is reached through its attributes list; the second of the two
        // attributes is Cargo: Dairy.
        View info = ShadowDialog.getLatestDialog().findViewById(R.id.rv_attributes).getRootView();
        assertEquals("Demo Truck", text(info, R.id.tv_vehicle_name));
        assertEquals("DMO 202", text(info, R.id.tv_car_number));
        assertEquals("DEMO02", text(info, R.id.tv_unique_id));
        assertEquals(activity.getString(R.string.online), text(info, R.id.tv_status));
        RecyclerView attributes = info.findViewById(R.id.rv_attributes);
        assertEquals(2, attributes.getAdapter().getItemCount());
        View second = attributes.getLayoutManager().findViewByPosition(1);
        assertEquals("Cargo", text(second, R.id.tv_key));
        assertEquals("Dairy", text(second, R.id.tv_value));
    }

    @Test
    public void mapLongPressOpensTheHighlightedVehicleAfterTheListChanged() {
        HomeActivity activity = home("demo", "123456", "3");
        // Selects the truck, then searches "k". That leaves the truck and the bike, with the truck
        // moved from row 1 to row 0, and the map long press must still open the truck.
        row(activity, 1).performClick();
        ((EditText) activity.findViewById(R.id.ed_search)).setText("k");
        TestBackend.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rv_vehicles)).getAdapter().getItemCount() == 2);
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map).getView().performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Demo Truck", text(activity.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView(), R.id.tv_vehicle_name));
    }

    @Test
    public void temperatureLimitNeedsASensorAndIsSentAndKept() throws Exception {
        HomeActivity activity = home("demo", "123456", "3");
        // The car in row 0 is expected to have no temperature sensor, so choosing the option only
        // shows a toast.
        choose(activity, 0, R.id.tv_set_temp_limit);
        assertEquals(activity.getString(R.string.temperature_sensor_unavailable), ShadowToast.getTextOfLatestToast());
        search(activity, "truck", "Demo Truck");
        // After the search, row 0 is the truck, whose dialog takes a maximum of 9 and a minimum of
        // 1.
        Dialog dialog = choose(activity, 0, R.id.tv_set_temp_limit);
        try {
            ((EditText) dialog.findViewById(R.id.ed_max_temperature_limit)).setText("9");
            ((EditText) dialog.findViewById(R.id.ed_min_temperature_limit)).setText("1");
            dialog.findViewById(R.id.btn_apply_changes).performClick();
            awaitToast(R.string.temperature_limit_set);
            Vehicle truck = setOnSearched(activity, 1);
            assertEquals(9, truck.getMax_temperature_limit());
            assertEquals(1, truck.getMin_temperature_limit());
            truck = polled(1);
            assertEquals(9, truck.getMax_temperature_limit());
            assertEquals(1, truck.getMin_temperature_limit());
            // limits changed elsewhere reach the dialog after a poll, though the row is not redrawn
            RetrofitWebService.getService().SetTemperatureLimit(new SetTemperatureLimitPost("DEMO02", "demo", TextUtils.encryptWithMd5("123456"), "7", "3")).execute();
            assertEquals(7, polled(1).getMax_temperature_limit());
            dialog = choose(activity, 0, R.id.tv_set_temp_limit);
            // The reopened dialog reports the polled 7 and 3 as the current limits.
            assertEquals("Current temperature limits of Demo Truck: highest 7 °C, lowest 3 °C",
                    text(dialog.findViewById(R.id.ed_max_temperature_limit).getRootView(), R.id.tv_current_limit));
        } finally {
            // Restores the truck's limits to 8 and 2 on the server.
            RetrofitWebService.getService().SetTemperatureLimit(new SetTemperatureLimitPost("DEMO02", "demo", TextUtils.encryptWithMd5("123456"), "8", "2")).execute();
        }
    }

    @Test
    public void speedLimitIsRequiredThenSentConfirmedAndKept() throws Exception {
        HomeActivity activity = home("ahmed", "ahmed123", "2");
        search(activity, "bus", "School Bus");
        Dialog dialog = choose(activity, 0, R.id.tv_set_speed_limit);
        EditText speed = dialog.findViewById(R.id.ed_speed);
        // Applying an empty speed keeps the dialog open with a required-field error and sends
        // nothing.
        dialog.findViewById(R.id.btn_apply_changes).performClick();
        assertEquals(activity.getString(R.string.error_field_required), speed.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        try {
            speed.setText("55");
            dialog.findViewById(R.id.btn_apply_changes).performClick();
            // A valid speed closes the dialog at once; the confirmation toast follows later.
            assertFalse(dialog.isShowing());
            awaitToast(R.string.speed_limit_set);
            assertEquals(55, setOnSearched(activity, 1).getSpeed_limit());
            assertEquals(55, polled(1).getSpeed_limit());
            dialog = choose(activity, 0, R.id.tv_set_speed_limit);
            assertEquals("Current speed limit of School Bus: 55 km/h", text(dialog.findViewById(R.id.ed_speed).getRootView(), R.id.tv_current_limit));
        } finally {
            // Puts TRK2002's speed limit back to 60.
            RetrofitWebService.getService().SetSpeedLimit("ahmed", TextUtils.encryptWithMd5("ahmed123"), "TRK2002", 60).execute();
        }
    }

    @Test
    public void engineCommandsAreSentAndConfirmed() {
        HomeActivity activity = home("ahmed", "ahmed123", "2");
        // Start and stop on row 1 must each be confirmed by their own toast.
        choose(activity, 1, R.id.tv_start_engine);
        awaitToast(R.string.engine_started);
        choose(activity, 1, R.id.tv_stop_engine);
        awaitToast(R.string.engine_stopped);
    }

    @Test
    public void directionsShareAndHistoryOpenForTheVehicle() {
        HomeActivity activity = home("ahmed", "ahmed123", "2");
        // Directions start an ACTION_VIEW whose maps URL has the vehicle's latitude and longitude
        // as daddr.
        choose(activity, 1, R.id.tv_start_direction);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://maps.google.com/maps?daddr=30.0561,31.33", intent.getDataString());
        choose(activity, 1, R.id.tv_share_location);
        assertOpens(activity, AddLocationSessionActivity.class);
        choose(activity, 1, R.id.tv_show_history);
        assertOpens(activity, HistoryOptionsActivity.class);
    }

    private static void assertOpens(HomeActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // started screen, in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("TRK2002", intent.getStringExtra("serial"));
        assertEquals("School Bus", intent.getStringExtra("name"));
    }
}
