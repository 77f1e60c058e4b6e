/*
 * Robolectric tests for the track history screen. Each test opens it after signing in, with an
 * intent that carries a name, a serial, a speed and a from/to day range written as yyyyMMddHHmmss.
 * The map's polylines and markers are read by reflection through the HomeActivityTest helpers.
 * Playback is driven by moving the main looper's clock forward by the real time that has passed.
 * Other tests check that leaving while paused ends the background task and the camera handler's
 * messages, that an empty period shows a no-data toast, and how the map buttons behave.
 */
package com.tortelio.satfinder.ui.history;

import static com.tortelio.satfinder.ui.home.HomeActivityTest.click;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.field;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.icon;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.map;
import static com.tortelio.satfinder.ui.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.SpeedView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Expected track points for DEMO03 on the requested day: P0 is where the marker starts, P1 is
     * the second row's point and P2 is where playback ends.
     */
    private static final LatLng P0 = new LatLng(30.0609, 31.2197), P1 = new LatLng(30.056, 31.225), P2 = new LatLng(30.0444, 31.2357);
    private ActivityController<HistoryActivity> controller;
    private HistoryActivity activity;
    /**
     * Fetched once after setup; marker() and the checks read its reflected lists.
     */
    private GoogleMap map;

    private void open(String user, String password, String serial) {
        // The third sign-in argument is fixed at "3" whatever the user.
        TestBackend.signIn(user, password, "3");
        Intent intent = new Intent().putExtra("name", "Demo Bike").putExtra("serial", serial).putExtra("speed", 100)
                .putExtra("from", "20240501000000").putExtra("to", "20240501235959");
        controller = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        activity = controller.get();
        map = map(activity);
        // Loading is done once either a toast appears (as in the no-data case) or the list adapter
        // has been set.
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null || ((RecyclerView) activity.findViewById(R.id.rv_history)).getAdapter() != null);
    }

    private Marker marker() {
        List<Marker> markers = field(map, "markers");
        // Takes the first entry of the map's reflected marker list; this throws if no marker was
        // drawn.
        return markers.get(0);
    }

    private int playIcon() {
        // Returns the resource id the play button's drawable was made from, which tells the play
        // icon from the pause icon.
        return icon(activity.getWindow().getDecorView(), R.id.btn_play);
    }

    // Playback sleeps in real time while the marker and the countdown move on the looper's clock: the looper's
    // clock is moved on by the real time that has passed, so both advance together however slow the machine.
    private void play(BooleanSupplier done) {
        // A one-element array lets the lambda carry the previous timestamp between polls. For
        // example, if 250 ms of real time have passed since the last poll, the looper clock is
        // moved on 250 ms.
        long[] last = {System.currentTimeMillis()};
        TestBackend.waitUntil(() -> {
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last[0], TimeUnit.MILLISECONDS);
            last[0] = now;
            return done.getAsBoolean();
        });
    }

    @Test
    public void loadsDrawsListsAndPlaysTheTrack() {
        open("demo", "123456", "DEMO03");
        List<Polyline> lines = field(map, "polylines");
        // Two polylines are expected, and the first joins only P0 and P1.
        assertEquals(2, lines.size());
        assertEquals(List.of(P0, P1), lines.get(0).getPoints());
        assertEquals("Demo Bike", marker().getTitle());
        assertEquals(P0, marker().getPosition());
        RecyclerView rows = activity.findViewById(R.id.rv_history);
        // One row per track point; the second row reads 09:20:00 at 18 km/h, and before playback
        // the timer shows "00:02".
        assertEquals(3, rows.getAdapter().getItemCount());
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("2024-05-01 09:20:00", text(second, R.id.tv_time));
        assertEquals("18 km/h", text(second, R.id.tv_speed));
        assertEquals("00:02", text(activity, R.id.tv_timer));

        // every label the countdown shows: its first tick can come a moment late, showing 00:01 and then 00:00
        List<String> countdown = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.tv_timer)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countdown.add(s.toString());
            }
            public void afterTextChanged(Editable s) {}
        });
        click(activity, R.id.btn_play);
        // Starting playback swaps the button to the pause icon.
        assertEquals(R.drawable.ic_pause, playIcon());
        SpeedView gauge = activity.findViewById(R.id.speed_view);
        // Waits in turn for the gauge to reach the second point's 18 km/h, for the countdown to
        // pass 00:01, and for the end: marker on P2, play icon back and gauge at zero.
        play(() -> gauge.getSpeed() == 18f);
        play(() -> countdown.contains("00:01"));
        play(() -> marker().getPosition().equals(P2) && playIcon() == R.drawable.ic_play && gauge.getSpeed() == 0f);

        // Starting again and waiting until the marker leaves P0 shows that playback restarts from
        // the first point; the next click pauses it.
        click(activity, R.id.btn_play);
        play(() -> !marker().getPosition().equals(P0));
        click(activity, R.id.btn_play);
        assertEquals(R.drawable.ic_play, playIcon());
        // After the pause the marker may still reach P1; 1.5 s of further real and looper time
        // must then leave it there.
        play(() -> marker().getPosition().equals(P1));
        long end = System.currentTimeMillis() + 1500;
        play(() -> System.currentTimeMillis() > end);
        assertEquals(P1, marker().getPosition());
        // Resuming continues from P1 through to P2 and restores the play icon.
        click(activity, R.id.btn_play);
        play(() -> marker().getPosition().equals(P2) && playIcon() == R.drawable.ic_play);

        // With follow on, tapping the second row moves both the marker and the camera to P1 and
        // sets the countdown to 00:01.
        click(activity, R.id.iv_follow);
        rows.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(P1, marker().getPosition());
        assertEquals(P1, map.getCameraPosition().target);
        assertEquals("00:01", text(activity, R.id.tv_timer));
    }

    @Test
    public void leavingWhilePausedEndsTheWorkerAndTheCameraLoop() {
        open("demo", "123456", "DEMO03");
        click(activity, R.id.btn_play);
        click(activity, R.id.btn_play);
        // The private isPlaying flag must read false before teardown, so the screen is closed
        // while truly paused.
        play(() -> Boolean.FALSE.equals(field(activity, "isPlaying")));
        controller.pause().stop().destroy();

        // The playback AsyncTask is read by reflection after destroy, and the looper keeps
        // advancing while the test waits for it to finish.
        AsyncTask<?, ?, ?> task = field(activity, "task");
        play(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        // a step the loop posted as the screen closed runs once; after it nothing is scheduled
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // hasMessages(0) looks for pending messages whose what is 0. Waiting up to a second for
        // one to appear and then asserting none shows that the camera loop stopped rescheduling.
        Handler camera = field(activity, "cameraHandler");
        long end = System.currentTimeMillis() + 1000;
        play(() -> camera.hasMessages(0) || System.currentTimeMillis() > end);
        assertFalse(camera.hasMessages(0));
    }

    @Test
    public void aPeriodWithoutPointsShowsNoData() {
        // For this admin vehicle the requested day is expected to hold no points, so the no-data
        // toast appears and the play button stays hidden.
        open("admin", "admin123", "TRK1003");
        assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_play).getVisibility());
    }

    @Test
    public void mapControlsListToggleAndAddress() {
        open("demo", "123456", "DEMO03");
        View root = activity.getWindow().getDecorView();
        // After loading, the camera target is the fitted view of the track. It is saved so the
        // zoom button can be checked against it.
        LatLng fitted = map.getCameraPosition().target;
        click(activity, R.id.iv_follow);
        assertEquals(R.drawable.ic_follow_enabled, icon(root, R.id.iv_follow));
        // Moving the camera away and then pressing zoom must return to the fitted target and turn
        // follow off.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3));
        click(activity, R.id.iv_zoom);
        assertEquals(fitted, map.getCameraPosition().target);
        assertEquals(R.drawable.ic_follow, icon(root, R.id.iv_follow));

        // The map-type button toggles between hybrid and normal, swapping its icon.
        click(activity, R.id.iv_mapType);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.ic_map_type_enabled, icon(root, R.id.iv_mapType));
        click(activity, R.id.iv_mapType);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        // The drop-down button hides and shows the list panel and swaps its arrow icon.
        click(activity, R.id.btn_hideRv);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals(R.drawable.ic_arrow_drop_up, icon(root, R.id.btn_hideRv));
        click(activity, R.id.btn_hideRv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());

        click(activity, R.id.btn_showAddress);
        // The address is looked up asynchronously, so the test waits until the label becomes
        // visible.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.tv_address).getVisibility() == View.VISIBLE);
        assertEquals("Zamalek, Cairo", text(activity, R.id.tv_address));
    }
}
