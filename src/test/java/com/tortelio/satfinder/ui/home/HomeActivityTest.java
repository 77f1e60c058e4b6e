/*
 * Robolectric tests for the home map screen, plus static helpers that the history and
 * vehicle-options tests reuse. The helpers read private fields by reflection, such as the map's
 * marker list and each marker's bitmap. They get the GoogleMap by idling the looper after
 * getMapAsync, and tick polls while pushing the looper clock on a second at a time so that timed
 * work on the screen runs. The tests cover drawer counts, rows, markers and search, switching
 * users as admin, map controls and vehicle selection. Some move vehicles or raise alarms on the
 * backend server and reset those values in finally blocks so later tests see the starting data.
 */
package com.tortelio.satfinder.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.SpeedView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;
import com.tortelio.satfinder.data.entities.Vehicle;
import com.tortelio.satfinder.data.entities.VehiclesManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * getMapAsync hands over the map through a callback; idling the main looper runs it before the
     * return, and the result stays null if it never arrived.
     */
    public static GoogleMap map(AppCompatActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones. Any reflection
     * failure becomes an AssertionError, and the unchecked cast means a wrong T fails only where
     * the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static List<Marker> markers(AppCompatActivity activity) {
        return field(map(activity), "markers");
    }

    static void tick(BooleanSupplier done) {
        // Each check first moves the main looper one second forward, so delayed posts such as the
        // screen's periodic poll fire without waiting in real time.
        TestBackend.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return done.getAsBoolean();
        });
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int icon(View root, int id) {
        // Compares the resource id that the shadow records for the drawable, not the image itself.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static View row(AppCompatActivity activity, int position) {
        // Gives null when no row is laid out at that position, which VehicleOptionsTest uses to
        // confirm that only one row is shown.
        return ((RecyclerView) activity.findViewById(R.id.rv_vehicles)).getLayoutManager().findViewByPosition(position);
    }

    private static List<String> names(HomeActivity activity) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's current list, which is the filtered data, not the views on
        // screen.
        for (Vehicle vehicle : ((VehiclesAdapter) ((RecyclerView) activity.findViewById(R.id.rv_vehicles)).getAdapter()).getCurrentList()) {
            names.add(vehicle.getName());
        }
        return names;
    }

    public static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click finish before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcon(Marker marker, int drawable) {
        // The icon bitmap is reached through two reflected fields and compared pixel by pixel with
        // the decoded drawable.
        Bitmap bitmap = field(field(marker, "icon"), "bitmap");
        assertTrue(bitmap.sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)));
    }

    @Test
    public void drawerListsVehiclesWithCountsMarkersAndSearch() {
        HomeActivity activity = TestBackend.home("demo", "123456", "3");
        assertEquals("3", text(activity, R.id.tv_total));
        // Of the three demo vehicles two are online, and those split into one moving and one
        // stopped: 1 + 1 = 2.
        assertEquals("2", text(activity, R.id.tv_online));
        assertEquals("1", text(activity, R.id.tv_offline));
        assertEquals("1", text(activity, R.id.tv_moving));
        assertEquals("1", text(activity, R.id.tv_stopped));
        // Rows 0 and 2 are the car and the bike; the truck sits at position 1.
        View car = row(activity, 0), bike = row(activity, 2);
        assertEquals("Demo Car", text(car, R.id.tv_vehicle_name));
        assertEquals("45", text(car, R.id.tv_speed));
        assertEquals("Moving at 45 km/h", text(car, R.id.tv_message));
        assertEquals(R.drawable.ic_online_white, icon(car, R.id.iv_status));
        assertEquals("Demo Bike", text(bike, R.id.tv_vehicle_name));
        assertEquals(R.drawable.ic_offline, icon(bike, R.id.iv_status));

        List<Marker> markers = markers(activity);
        assertEquals(3, markers.size());
        assertEquals("Demo Truck", markers.get(1).getTitle());
        assertEquals(new LatLng(30.0131, 31.2089), markers.get(1).getPosition());
        // Marker icons combine state and vehicle type, such as moving car, stopped truck and
        // offline bicycle.
        assertIcon(markers.get(0), R.drawable.ic_moving_car);
        assertIcon(markers.get(1), R.drawable.ic_stopped_truck);
        assertIcon(markers.get(2), R.drawable.ic_offline_bicycle);

        TextView search = activity.findViewById(R.id.ed_search);
        // The search box starts hidden, but setting its text still filters. Upper-case "TRUCK"
        // matching "Demo Truck" shows that the filter ignores case, and the counts follow the
        // filtered list.
        assertEquals(View.GONE, search.getVisibility());
        search.setText("TRUCK");
        TestBackend.waitUntil(() -> names(activity).equals(List.of("Demo Truck")));
        assertEquals("1", text(activity, R.id.tv_total));
        assertEquals("0", text(activity, R.id.tv_moving));
    }

    @Test
    public void choosingAUserUnderTheAdminLoadsThatUsersVehicles() {
        HomeActivity activity = TestBackend.home("admin", "admin123", "1");
        Spinner users = activity.findViewById(R.id.sp_users);
        assertEquals(View.VISIBLE, users.getVisibility());
        // Admin sees the user spinner with five entries and its own three vehicles loaded first;
        // position 2 is ahmed.
        assertEquals(5, users.getCount());
        assertEquals(List.of("Pickup 12", "Ambulance 3", "Fire Truck"), names(activity));
        assertEquals("ahmed", users.getItemAtPosition(2));
        BackendServer server = TestBackend.server();
        try {
            // stopped before the switch: the first poll compares it with itself, not with the admin's moving Pickup 12
            server.moveVehicle("TRK2001", 29.97, 31.25, 0);
            // Choosing ahmed replaces the list, counts and markers with his two vehicles.
            users.setSelection(2);
            TestBackend.waitUntil(() -> names(activity).equals(List.of("Ahmed Sedan", "School Bus")));
            assertEquals("2", text(activity, R.id.tv_total));
            assertEquals(2, markers(activity).size());
            assertEquals("School Bus", markers(activity).get(1).getTitle());
            // vehiclesManagement is static and is replaced on each poll, so a change of reference
            // shows that a poll has finished.
            VehiclesManagement loaded = HomeActivity.vehiclesManagement;
            tick(() -> HomeActivity.vehiclesManagement != loaded);
            // The notification stays empty because no vehicle changed state between the loaded
            // list and the first poll.
            assertEquals("", text(activity, R.id.tv_notification));
        } finally {
            // Puts TRK2001's speed back to 38 whatever the outcome.
            server.moveVehicle("TRK2001", 29.97, 31.25, 38);
        }
    }

    @Test
    public void pollMovesMarkersAndAnnouncesMovesAndAlarms() {
        HomeActivity activity = TestBackend.home("demo", "123456", "3");
        BackendServer server = TestBackend.server();
        GoogleMap map = map(activity);
        List<Marker> markers = markers(activity);
        try {
            // Follow is turned on first so the camera can be checked against the car's new
            // position.
            click(activity, R.id.iv_follow);
            // The car stops and the truck starts at 50 km/h. The next poll is expected to announce
            // both changes in one joined message.
            server.moveVehicle("DEMO01", 30.05, 31.25, 0);
            server.moveVehicle("DEMO02", 30.02, 31.22, 50);
            tick(() -> text(activity, R.id.tv_notification).length() > 0);
            assertEquals("Demo Car has stopped and Demo Truck has started moving", text(activity, R.id.tv_notification));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notification).getVisibility());
            LatLng car = new LatLng(30.05, 31.25);
            // The markers then move to the new positions, and with follow on the camera ends on
            // the car.
            tick(() -> markers.get(1).getPosition().equals(new LatLng(30.02, 31.22)) && markers.get(0).getPosition().equals(car));
            tick(() -> map.getCameraPosition().target.equals(car));

            // An alarm set on the server is shown as the alarm text followed by "from Vehicle" and
            // the vehicle name.
            server.setAlarm("DEMO02", "Speed alarm");
            tick(() -> text(activity, R.id.tv_notification).startsWith("Speed"));
            assertEquals("Speed alarm from Vehicle Demo Truck", text(activity, R.id.tv_notification));
        } finally {
            // Clears the alarm and restores both vehicles' original positions and speeds.
            server.setAlarm("DEMO02", null);
            server.moveVehicle("DEMO01", 30.0600, 31.2470, 45);
            server.moveVehicle("DEMO02", 30.0131, 31.2089, 0);
        }
    }

    @Test
    public void pollGoesOnWhileAllVehiclesAreOffline() {
        TestBackend.home("sara", "sara123", "3");
        // All of sara's vehicles are offline, and a poll must still replace vehiclesManagement.
        assertEquals(0, HomeActivity.vehiclesManagement.getOnline());
        VehiclesManagement loaded = HomeActivity.vehiclesManagement;
        tick(() -> HomeActivity.vehiclesManagement != loaded);
    }

    @Test
    public void mapControlsToggleIconsAndMapStateAndShowAddress() {
        // Storing "true" for isSatellite before opening makes the map start hybrid. Toggling it
        // off writes "false" to the "SatFinder" preferences.
        TestBackend.signIn("demo", "123456", "3").setPreference("isSatellite", "true");
        HomeActivity activity = TestBackend.home("demo", "123456", "3");
        GoogleMap map = map(activity);
        View root = activity.getWindow().getDecorView();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.ic_map_type_enabled, icon(root, R.id.iv_mapType));
        click(activity, R.id.iv_mapType);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(R.drawable.ic_map_type, icon(root, R.id.iv_mapType));
        assertEquals("false", activity.getSharedPreferences("SatFinder", 0).getString("isSatellite", ""));

        // Traffic and follow each toggle on a click and swap their icons.
        click(activity, R.id.iv_traffic);
        assertTrue(map.isTrafficEnabled());
        assertEquals(R.drawable.ic_traffic_enabled, icon(root, R.id.iv_traffic));
        click(activity, R.id.iv_traffic);
        assertEquals(R.drawable.ic_traffic, icon(root, R.id.iv_traffic));
        click(activity, R.id.iv_follow);
        assertEquals(R.drawable.ic_follow_enabled, icon(root, R.id.iv_follow));
        click(activity, R.id.iv_follow);
        assertEquals(R.drawable.ic_follow, icon(root, R.id.iv_follow));

        click(activity, R.id.btn_showAddress);
        // After the address arrives, the show-address button hides itself.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.tv_address).getVisibility() == View.VISIBLE);
        assertEquals("Ramses Square, Cairo", text(activity, R.id.tv_address));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_showAddress).getVisibility());
    }

    @Test
    public void selectingAVehicleCentresTheMapAndShowsItsSpeed() {
        HomeActivity activity = TestBackend.home("demo", "123456", "3");
        SpeedView gauge = activity.findViewById(R.id.speed_view);
        // The gauge starts at the first vehicle's 45 km/h. Tapping row 1 centres the map on the
        // truck and shows its 0.
        assertEquals(45f, gauge.getSpeed(), 0f);
        row(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(30.0131, 31.2089), map(activity).getCameraPosition().target);
        assertEquals(0f, gauge.getSpeed(), 0f);
    }

    public static String text(AppCompatActivity activity, int id) {
        // Does the same lookup as text(View, int) but starts from the activity; overload
        // resolution picks it for AppCompatActivity arguments.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
