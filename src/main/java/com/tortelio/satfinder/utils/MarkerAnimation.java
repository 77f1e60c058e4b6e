/*
 * Moves a map marker from its current position to a target over duration milliseconds. It re-posts
 * one Runnable on the main looper about every 16 ms, roughly one frame at 60 Hz. Each step turns
 * the elapsed time into a fraction, eases that fraction, and lets the supplied LatLngInterpolator
 * pick the point between the start and the target.
 */
package com.tortelio.satfinder.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerAnimation {
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition,
                                         final LatLngInterpolator latLngInterpolator, final long duration) {
        final LatLng startPosition = marker.getPosition();
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Stopping here places the marker exactly on finalPosition and ends the loop. A
                // duration of 0 stops on the first run, before the division below.
                if (elapsed >= duration) {
                    marker.setPosition(finalPosition);
                    return;
                }
                // For example, 250 ms into a 1000 ms animation gives 0.25, which the
                // accelerate-decelerate curve turns into about 0.15, so the motion starts slowly;
                // 500 ms gives 0.5, which stays 0.5.
                float v = interpolator.getInterpolation((float) elapsed / duration);
                marker.setPosition(latLngInterpolator.interpolate(v, startPosition, finalPosition));
                handler.postDelayed(this, 16);
            }
        });
    }
}
