/*
 * Loads a vehicle's recorded positions for a serial and time range, draws them on a map and
 * replays them as a moving marker. When the map is ready the history is fetched; consecutive
 * distinct points get red segments, all points feed the camera bounds, and the chosen point list
 * (all points or only moves) drives a row list. A background task steps the marker along that list
 * one segment per interval, while a self-rescheduling camera loop draws green segments behind the
 * marker and can follow it. The speed slider sets interval, which also drives a countdown of the
 * remaining replay time. The fields played, isPlaying, prevPos, list and interval are shared by
 * the UI thread, the worker and the camera loop.
 */
package com.tortelio.satfinder.ui.history;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.entities.GetHistoryResponse;
import com.tortelio.satfinder.data.entities.HistoryRecord;
import com.tortelio.satfinder.data.entities.LatLngModel;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;
import com.tortelio.satfinder.data.remote.api.RetrofitWebService;
import com.tortelio.satfinder.databinding.ActivityHistoryBinding;
import com.tortelio.satfinder.utils.LatLngInterpolator;
import com.tortelio.satfinder.utils.MarkerAnimation;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity implements OnMapReadyCallback,
        View.OnClickListener, HistoryAdapter.OnItemClickListener {
    /**
     * Green segments drawn behind the marker during playback; cleared when a play starts, and
     * while empty the camera loop keeps resetting its start point.
     */
    private final ArrayList<Polyline> elapsedDistance = new ArrayList<>();
    /**
     * Position of every record in order, repeats included; parallel by index to recordsAll.
     */
    private final ArrayList<LatLng> listAll = new ArrayList<>();
    /**
     * First position plus each position that differs from the one before it; parallel by index to
     * recordsMoving, so row positions and point indexes match.
     */
    private final ArrayList<LatLng> listMoving = new ArrayList<>();
    private BitmapDescriptor movingCar;
    private Marker marker;
    /**
     * Index in list of the point the marker starts its next segment from; advanced by the worker
     * and set by row clicks while not playing.
     */
    private int played;
    /**
     * Counts camera-loop ticks while playing; follow mode recenters on ticks that are not
     * multiples of 4.
     */
    private int cameraIterator;
    private boolean isPlaying;
    private PlayAsyncTask task;
    private CountDownTimer timer;
    private ProgressDialog progressDialog;
    private GoogleMap mMap;
    private MyPreferences preferences;
    private String name, serial, from, to, minutes, seconds;
    private ArrayList<HistoryRecord> recordsAll;
    private ArrayList<HistoryRecord> recordsMoving;
    private ActivityHistoryBinding binding;
    private HistoryAdapter adapter;
    private LatLngBounds.Builder builder;
    /**
     * Milliseconds per replayed segment, set only by setSpeed; it stays 0 until then.
     */
    private long interval;
    /**
     * From the intent extra "all": when true, playback and rows use every record, otherwise only
     * those where the position changed.
     */
    private boolean showAll;
    /**
     * Start point of the next green segment; the camera loop moves it forward as the marker moves.
     */
    private LatLng prevPos;
    /**
     * Follow mode toggled by the follow button and read by the camera loop and row clicks.
     */
    private boolean swTracking;
    /**
     * Either listAll or listMoving, picked once the history loads; null until then.
     */
    private ArrayList<LatLng> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        binding.ivZoom.setOnClickListener(this);
        binding.btnPlay.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.ivFollow.setOnClickListener(this);
        binding.btnHideRv.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.btnShowAddress.setOnClickListener(this);

        // Only the release of the slider applies a speed, so a drag changes the interval once.
        binding.sbSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                setSpeed(discreteSeekBar.getProgress());
            }
        });
        // The map callback is what starts the history request, so nothing is fetched if the
        // fragment is absent.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);

        movingCar = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_car);
        name = getIntent().getStringExtra("name");
        serial = getIntent().getStringExtra("serial");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        showAll = getIntent().getBooleanExtra("all", false);
        // Sets the slider from the intent (default 100) without computing interval; that happens
        // only after the history loads or when the user releases the slider.
        binding.sbSpeed.setProgress(getIntent().getIntExtra("speed", 100));
    }

    /**
     * Turns slider progress into a per-segment interval and refreshes the remaining-time display
     * from it.
     */
    private void setSpeed(int progress) {
        // Linear mapping: progress 100 gives 20000 - 19000 = 1000 ms per segment, progress 0 gives
        // 20000 ms, so a higher setting replays faster.
        interval = 20000L - progress * 190L;
        Log.d("interval", interval + "");
        try {
            // While the worker is playing and not paused, the countdown is restarted with the new
            // remaining time; otherwise only the label changes.
            if (task != null && task.isWorking()) {
                timer.cancel();
                startTimer((list.size() - played - 1) * interval);
            } else {
                // Remaining time is segments left times interval: 11 points, played 0, interval
                // 1000 gives 10 * 1000 = 10000 ms, shown as "00" and "10". Minutes are padded to
                // two digits but not capped.
                long millis = (list.size() - played - 1) * interval;
                minutes = String.valueOf(millis / (60 * 1000));
                if (minutes.length() == 1)
                    minutes = "0".concat(minutes);

                seconds = String.valueOf((millis / 1000) % 60);
                if (seconds.length() == 1)
                    seconds = "0".concat(seconds);
                binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, seconds));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // The stored preference string "true" opens the map in hybrid mode and marks the type
        // button as enabled.
        if (preferences.getPreference("isSatellite").equals("true")) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
        }
        // The history is asked for only now, as drawing its route needs the map.
        callGetHistoryApi();
    }

    /**
     * Fetches records for the serial and time range with the stored credentials; a failure offers
     * a retry that repeats this same call.
     */
    private void callGetHistoryApi() {
        progressDialog.show();
        RetrofitWebService.getService().getHistory(preferences.getPreference("username"),
                preferences.getPreference("password"), serial, from, to).
                enqueue(new Callback<GetHistoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetHistoryResponse> call, @NonNull Response<GetHistoryResponse> response) {
                        try {
                            progressDialog.dismiss();
                            // A response without a body is reported as a connection error; an
                            // empty record list hides the play button and shows a no-data message.
                            if (response.body() != null) {
                                recordsAll = response.body().getData();
                                if (recordsAll.size() != 0) {
                                    recordsMoving = new ArrayList<>();
                                    // Coordinates arrive as strings; a value that does not parse
                                    // throws and is swallowed by the outer catch, ending the setup
                                    // partway.
                                    LatLng latLng = new LatLng(Double.parseDouble(recordsAll.get(0).getLat()),
                                            Double.parseDouble(recordsAll.get(0).getLng()));
                                    prevPos = latLng;
                                    // The marker is created at the first record. onMapReady has
                                    // run, as it is what asks for the history.
                                    marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(name).icon(movingCar).flat(true));
                                    if (marker != null)
                                        marker.showInfoWindow();

                                    binding.btnShowAddress.setVisibility(View.VISIBLE);
                                    binding.tvTimer.setVisibility(View.VISIBLE);
                                    binding.llSpeed.setVisibility(View.VISIBLE);
                                    binding.speedView.setVisibility(View.VISIBLE);
                                    builder = new LatLngBounds.Builder();

                                    listAll.add(latLng);
                                    listMoving.add(latLng);
                                    builder.include(latLng);
                                    recordsMoving.add(recordsAll.get(0));

                                    // Compares each record with its predecessor. All points go
                                    // into listAll and the bounds, but only changed ones get a red
                                    // segment and join the moving lists. Example: A, A, B gives
                                    // listAll A, A, B, listMoving A, B and one segment A to B.
                                    for (int i = 1; i < recordsAll.size(); i++) {
                                        LatLng prev = new LatLng(Double.parseDouble(recordsAll.get(i - 1).getLat()),
                                                Double.parseDouble(recordsAll.get(i - 1).getLng()));
                                        LatLng current = new LatLng(Double.parseDouble(recordsAll.get(i).getLat()),
                                                Double.parseDouble(recordsAll.get(i).getLng()));
                                        listAll.add(current);
                                        builder.include(current);

                                        if (!prev.equals(current)) {
                                            mMap.addPolyline(new PolylineOptions().
                                                    add(prev, current).width(10).zIndex(1).color(getResources().getColor(R.color.red)));
                                            listMoving.add(current);
                                            recordsMoving.add(recordsAll.get(i));
                                        }
                                    }

                                    binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_down);
                                    adapter = new HistoryAdapter();
                                    binding.rvHistory.setAdapter(adapter);
                                    // Rows shown come from the records list that matches list, so
                                    // a row's position is also its index in list.
                                    adapter.submitList(showAll ? recordsAll : recordsMoving);
                                    adapter.setOnItemClickListener(HistoryActivity.this);

                                    list = showAll ? listAll : listMoving;
                                    // With a single point there is nothing to replay, so the play
                                    // button stays hidden and the camera just zooms to level 14 on
                                    // the marker.
                                    if (list.size() > 1) {
                                        setSpeed(binding.sbSpeed.getProgress());
                                        binding.btnPlay.setVisibility(View.VISIBLE);
                                        // Turns the marker toward the second point so it faces the
                                        // first segment before playback starts.
                                        marker.setRotation(getBearing(marker.getPosition(), list.get(1)));
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                                        // Starts the camera loop once per successful load; it
                                        // keeps running until the activity is destroyed or back is
                                        // pressed.
                                        trackCamera();
                                    } else
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                                } else {
                                    binding.btnPlay.setVisibility(View.GONE);
                                    Toast.makeText(HistoryActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            } else
                                Toast.makeText(HistoryActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetHistoryResponse> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                                R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // Retrying runs the whole request again; the point lists are filled only
                        // on a successful response, so a failed attempt adds nothing to them.
                        snackbar.setAction(getString(R.string.retry), v -> callGetHistoryApi());
                        snackbar.show();

                    }
                });
    }

    // Rhumb-line bearing from one point to another, in degrees within [0, 360)
    public float getBearing(LatLng from, LatLng to) {
        // deltaPhi below is the difference of Mercator-projected latitudes, which is what makes
        // the result a constant-heading (rhumb) bearing rather than a great-circle one.
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double toLat = Math.toRadians(to.latitude);
        double deltaLng = Math.toRadians(to.longitude) - fromLng;
        double deltaPhi = Math.log(Math.tan(toLat / 2.0 + Math.PI / 4)
                / Math.tan(fromLat / 2.0 + Math.PI / 4));

        // Takes the shorter way across the 180th meridian: from longitude 170 to -170 the raw
        // delta of -340 degrees becomes +20 degrees.
        if (Math.abs(deltaLng) > Math.PI) {
            if (deltaLng > 0.0)
                deltaLng = -(2 * Math.PI - deltaLng);
            else
                deltaLng += 2 * Math.PI;
        }
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps it into [0,
        // 360). Example: due east means deltaPhi 0 and positive deltaLng, giving 90.
        return (float) ((Math.toDegrees(Math.atan2(deltaLng, deltaPhi)) + 360.0) % 360.0);
    }

    /**
     * Created with the activity on the main thread, so its delayed posts run on the main looper
     * even when scheduled from the helper thread.
     */
    private final Handler cameraHandler = new Handler();

    public void trackCamera() {
        // Every interval/2 ms this posts work back to the UI thread and then schedules itself
        // again, until the activity is destroyed. Because the interval defaults to 0 before
        // setSpeed runs, a zero delay would loop as fast as possible.
        cameraHandler.postDelayed(() -> new Thread() {
            public void run() {
                try {
                    runOnUiThread(() -> {
                        if (isPlaying) {
                            // Follow mode recenters on the marker's current, mid-animation
                            // position and keeps the user's zoom level.
                            if (swTracking && cameraIterator % 4 != 0)
                                runOnUiThread(() -> mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom)));

                            cameraIterator++;
                            // Draws a green segment from prevPos to where the marker is now,
                            // except before any segment exists when prevPos is already the last
                            // point of list.
                            if (elapsedDistance.size() != 0 || list.indexOf(prevPos) != list.size() - 1) {
                                elapsedDistance.add(mMap.addPolyline(new PolylineOptions().width(10).
                                        add(prevPos, marker.getPosition()).zIndex(2).color(getResources().getColor(R.color.green))));

                                // The new segment's end becomes the next start, so the green
                                // segments join into one trail behind the marker.
                                prevPos = elapsedDistance.get(elapsedDistance.size() - 1).
                                        getPoints().get(elapsedDistance.get(elapsedDistance.size() - 1).getPoints().size() - 1);
                            }
                        } else
                            prevPos = marker.getPosition();
                    });

                    if (!isDestroyed())
                        trackCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(), interval / 2);
    }

    /**
     * Counts down the given milliseconds, refreshing the minutes and seconds label once per
     * second; onFinish does nothing, so the label keeps its last tick. Each call replaces the
     * timer field.
     */
    public void startTimer(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                minutes = String.valueOf(millisUntilFinished / (60 * 1000));
                if (minutes.length() == 1)
                    minutes = "0".concat(minutes);

                seconds = String.valueOf((millisUntilFinished / 1000) % 60);
                if (seconds.length() == 1)
                    seconds = "0".concat(seconds);
                binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, seconds));
            }

            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onItemClicked(HistoryRecord item, int position) {
        if (!isPlaying) {
            // Choosing the last row resets the start to the first point, so with 5 points a click
            // on row 4 puts the marker on point 0 and played at 0.
            played = position >= list.size() - 1 ? 0 : position;
            marker.setPosition(list.get(played));

            if (position < list.size() - 1)
                marker.setRotation(getBearing(marker.getPosition(), list.get(played + 1)));
            else if (task != null)
                task.onPostExecute(null);

            if (swTracking)
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom));
            // Same remaining-time formatting as setSpeed, but into locals, leaving the shared
            // minutes and seconds fields untouched.
            long millis = (list.size() - played - 1) * interval;
            String minutes = String.valueOf(millis / (60 * 1000));
            if (minutes.length() == 1)
                minutes = "0".concat(minutes);
            String seconds = String.valueOf((millis / 1000) % 60);
            if (seconds.length() == 1)
                seconds = "0".concat(seconds);
            binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, seconds));

            // Highlights the clicked row even when the last row sent the marker back to the first
            // point.
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replays list from played to its end on a background thread, posting each marker move to the
     * UI thread and sleeping one interval per segment; pauseTask and wakeUp suspend and resume it
     * through a shared lock.
     */
    class PlayAsyncTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Lock for pausing; as a string literal it is the same object in every task instance.
         */
        private final String WATCH_DOG = "pause";
        /**
         * Volatile because the UI thread sets it and the worker reads it between steps.
         */
        volatile boolean pause = false;

        /**
         * Marks playing, drops the green segments, puts the marker on the start point facing the
         * next one and starts the countdown; it needs played + 1 to be a valid index in list.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(() -> {
                isPlaying = true;
                elapsedDistance.clear();
                marker.setPosition(list.get(played));
                marker.setRotation(getBearing(marker.getPosition(), list.get(played + 1)));
                binding.btnPlay.setImageResource(R.drawable.ic_pause);
                startTimer((list.size() - played - 1) * interval);
            });
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // Runs one segment per pass until the marker's start index reaches the last point or
            // the activity is destroyed.
            while (played < list.size() - 1 && !isDestroyed()) {
                // Before any green segment exists, the trail's start is reset to this step's start
                // point.
                if (elapsedDistance.size() == 0)
                    prevPos = list.get(played);

                // The step's index is taken before the post, as the UI may run it after played++.
                int step = played;
                runOnUiThread(() -> {
                    // The speed gauge shows the record of the step's start point, and the first
                    // step leaves the gauge as it is.
                    if (step != 0)
                        binding.speedView.setSpeed(Float.parseFloat((showAll ? recordsAll : recordsMoving).get(step).getSpeed()));
                    marker.setRotation(getBearing(marker.getPosition(), list.get(step + 1)));
                    // The marker animation lasts interval ms, matching the sleep below, so the
                    // marker reaches the next point about when the worker moves on.
                    MarkerAnimation.animateMarkerToGB(marker, list.get(step + 1), new LatLngInterpolator.Spherical(), interval);
                    adapter.selected = step + 1;
                    adapter.notifyDataSetChanged();
                    binding.rvHistory.scrollToPosition(step + 1);
                });
                try {
                    // interval is read again on each step, so a slider change applies from the
                    // next segment.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                played++;
                // The pause is only checked after the current step's sleep, so a pause takes
                // effect at the end of the segment in progress. The worker blocks here until
                // wakeUp notifies it; played already names the point reached, so a row picked
                // meanwhile is where playback resumes.
                synchronized (WATCH_DOG) {
                    if (pause) {
                        try {
                            isPlaying = false;
                            WATCH_DOG.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        pause = false;
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after the loop ends, and is also called directly by a click on the
         * last row; played goes back to 0 so the next play starts at the beginning.
         */
        @Override
        protected void onPostExecute(Void result) {
            Log.d("asd", "Playing Finished");
            runOnUiThread(() -> {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.btnPlay.setImageResource(R.drawable.ic_play);
                binding.speedView.setSpeed(0);
            });

            played = 0;
            isPlaying = false;
        }

        /**
         * Only raises the flag; the worker notices it after its current segment's sleep.
         */
        void pauseTask() {
            pause = true;
        }

        /**
         * Notifies a waiting worker and clears the flag; if the worker is not waiting, the notify
         * has no effect, but the cleared flag keeps it from waiting at its next check.
         */
        void wakeUp() {
            synchronized (WATCH_DOG) {
                WATCH_DOG.notify();
                pause = false;
                isPlaying = true;
            }
        }

        boolean isWorking() {
            // Means "not paused and not finished".
            return !pause && getStatus() != AsyncTask.Status.FINISHED;
        }
    }


    @Override
    public void onClick(View view) {
        // Back leaves the screen; play toggles playback; the rest toggle follow mode, the address,
        // the bounds view, the row panel and the map type.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_play:
                // No task yet: start one and keep the screen on; the wakeUp right after only
                // clears pause and sets isPlaying, as the worker is not waiting yet.
                if (task == null) {
                    Log.d("asd", "task is null");
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    binding.btnPlay.setImageResource(R.drawable.ic_pause);
                    task = new PlayAsyncTask();
                    task.execute();
                    task.wakeUp();
                } else {
                    // A finished task cannot run again, so a new one replays from played, which
                    // the finished task reset to 0.
                    if (task.getStatus() == AsyncTask.Status.FINISHED) {
                        Log.d("asd", "task has finished");
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        binding.btnPlay.setImageResource(R.drawable.ic_pause);
                        task = new PlayAsyncTask();
                        task.execute();
                    } else {
                        // Running and not paused means pause: the flag is raised, the countdown
                        // frozen and the screen may sleep again.
                        if (task.getStatus() == AsyncTask.Status.RUNNING && task.isWorking()) {
                            Log.d("asd", "pause");
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            binding.btnPlay.setImageResource(R.drawable.ic_play);
                            task.pauseTask();
                            timer.cancel();
                        } else {
                            // Paused: the countdown restarts from the point reached, which a row
                            // click may have changed, and the worker is woken.
                            Log.d("asd", "wakeup");
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            startTimer((list.size() - played - 1) * interval);
                            binding.btnPlay.setImageResource(R.drawable.ic_pause);
                            task.wakeUp();
                        }
                    }
                }
                break;

            case R.id.iv_follow:
                if (!swTracking) {
                    swTracking = true;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_enabled);
                } else {
                    swTracking = false;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow);
                }
                break;

            case R.id.btn_showAddress:
                // Looks up the address of the marker's current position.
                callGetAddressAPI(new LatLngModel(marker.getPosition()));
                break;

            case R.id.iv_zoom:
                // Nothing happens before the history has loaded; follow is switched off so the
                // camera loop does not pull the view back to the marker.
                if (builder != null) {
                    swTracking = false;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow);
                    if (list.size() > 1)
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                    else
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                }
                break;

            case R.id.btn_hideRv:
                if (binding.llHistory.getVisibility() == View.VISIBLE) {
                    binding.llHistory.setVisibility(View.GONE);
                    binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_up);
                } else {
                    binding.llHistory.setVisibility(View.VISIBLE);
                    binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_down);
                }
                break;

            // Switches between normal and hybrid; the choice is not written to the preference read
            // in onMapReady.
            case R.id.iv_mapType:
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type);
                }

                break;
        }
    }

    /**
     * Posts the position and shows the "address" field of the JSON reply; a missing body shows an
     * empty address and a parse or read error shows the exception message.
     */
    private void callGetAddressAPI(LatLngModel item) {
        RetrofitWebService.getService().getAddress(item).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                showAddress(jsonObject.getString("address"));
                            } else
                                showAddress("");
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            showAddress(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                                R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        showAddress("");
                        snackbar.show();
                    }
                });
    }

    /**
     * Replaces the address button with the text for 10 seconds, then restores the button; each
     * call schedules its own restore.
     */
    private void showAddress(String address) {
        binding.tvAddress.setText(address);
        binding.tvAddress.setVisibility(View.VISIBLE);
        binding.btnShowAddress.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            binding.btnShowAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setVisibility(View.GONE);
        }, 10000);
    }


    @Override
    public void onBackPressed() {
        // Stops the countdown, clears the map's markers and lines, stops the camera loop and lets
        // the screen sleep before leaving.
        if (timer != null)
            timer.cancel();
        if (mMap != null)
            mMap.clear();
        cameraHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // However the screen is left, the camera loop stops, and a paused worker is woken so it
        // sees the destroyed activity and ends instead of holding the background executor.
        cameraHandler.removeCallbacksAndMessages(null);
        // wakeUp also clears pause, so a worker that has just finished a sleep does not start
        // waiting.
        if (task != null)
            task.wakeUp();
        super.onDestroy();
    }
}
