// Stand-in for the Google Maps SDK's GoogleMap: an in-memory map keeping markers, polylines, the camera
// (target and zoom, Web Mercator with 256 dp tiles), map type and traffic flag. Its FrameLayout shows the
// open info window's title and the zoom buttons, and a long press reports the LatLng under the finger.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * These zoom limits are fixed here, while the SDK's maximum zoom varies with the map type and
     * the area shown.
     */
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /**
     * Markers and polylines are only kept in these lists, and nothing draws them on the
     * FrameLayout, unlike the SDK map, which renders both.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this);
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private OnMapLongClickListener onMapLongClickListener;
    private FrameLayout view;
    private TextView infoWindow;
    private LinearLayout zoomControls;
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;

    GoogleMap() {
    }

    @SuppressLint("ClickableViewAccessibility")
    void attachView(FrameLayout view) {
        this.view = view;
        infoWindow = new TextView(view.getContext());
        infoWindow.setBackgroundColor(0xffffffff);
        infoWindow.setTextColor(0xff000000);
        infoWindow.setPadding(16, 8, 16, 8);
        infoWindow.setVisibility(View.GONE);
        view.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        zoomControls = new LinearLayout(view.getContext());
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        Button zoomIn = new Button(view.getContext());
        zoomIn.setText("+");
        zoomIn.setOnClickListener(v -> moveCamera(cameraPosition.target, cameraPosition.zoom + 1));
        Button zoomOut = new Button(view.getContext());
        zoomOut.setText("-");
        zoomOut.setOnClickListener(v -> moveCamera(cameraPosition.target, cameraPosition.zoom - 1));
        zoomControls.addView(zoomIn);
        zoomControls.addView(zoomOut);
        view.addView(zoomControls, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        updateZoomControls();
        showInfoWindow(null);

        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        view.setOnLongClickListener(v -> {
            if (onMapLongClickListener == null) {
                return false;
            }
            float x = Float.isNaN(touchX) ? v.getWidth() / 2f : touchX;
            float y = Float.isNaN(touchY) ? v.getHeight() / 2f : touchY;
            onMapLongClickListener.onMapLongClick(fromScreen(x, y));
            return true;
        });
    }

    void updateZoomControls() {
        if (zoomControls != null) {
            zoomControls.setVisibility(uiSettings.isZoomControlsEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * This value is only stored, so the FrameLayout looks the same for every map type and traffic
     * setting, whereas the SDK changes the tiles it draws.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        showInfoWindow(null);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera jumps at once, with no animation, so getCameraPosition returns the final target
     * and zoom right after this call, while the SDK moves it over time. Before layout, viewSize
     * falls back to the screen size, whereas the SDK throws IllegalStateException when
     * newLatLngBounds with padding is applied to a map that has no size yet.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.bounds == null) {
            moveCamera(update.target, update.zoom);
            return;
        }
        LatLngBounds bounds = update.bounds;
        float[] size = viewSize();
        double availableWidth = size[0] - 2.0 * update.padding;
        double availableHeight = size[1] - 2.0 * update.padding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new IllegalStateException("padding leaves no room in the map view");
        }
        double tile = 256.0 * density();
        double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double top = mercatorY(bounds.northeast.latitude);
        double bottom = mercatorY(bounds.southwest.latitude);
        double zoom = MAX_ZOOM;
        if (lngSpan > 0) {
            zoom = Math.min(zoom, log2(availableWidth / (tile * lngSpan)));
        }
        if (bottom - top > 0) {
            zoom = Math.min(zoom, log2(availableHeight / (tile * (bottom - top))));
        }
        LatLng center = new LatLng(latitudeAt((top + bottom) / 2),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        moveCamera(center, (float) zoom);
    }

    private void moveCamera(LatLng target, float zoom) {
        cameraPosition = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    private void showInfoWindow(Marker marker) {
        if (infoWindow == null) {
            return;
        }
        if (marker == null || marker.getTitle() == null || !markers.contains(marker)) {
            infoWindow.setVisibility(View.GONE);
        } else {
            infoWindow.setText(marker.getTitle());
            infoWindow.setVisibility(View.VISIBLE);
        }
    }

    private LatLng fromScreen(float x, float y) {
        float[] size = viewSize();
        double world = 256.0 * density() * Math.pow(2, cameraPosition.zoom);
        double worldX = (cameraPosition.target.longitude + 180.0) / 360.0 * world + (x - size[0] / 2);
        double worldY = mercatorY(cameraPosition.target.latitude) * world + (y - size[1] / 2);
        return new LatLng(latitudeAt(worldY / world), worldX / world * 360.0 - 180.0);
    }

    private float[] viewSize() {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            return new float[]{view.getWidth(), view.getHeight()};
        }
        DisplayMetrics metrics = resources().getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    private float density() {
        return resources().getDisplayMetrics().density;
    }

    private Resources resources() {
        return view != null ? view.getResources() : Resources.getSystem();
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeAt(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
