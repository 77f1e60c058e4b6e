/*
 * Turns a coordinate into one address line, looks up the last fused-provider location, and reads
 * the last known fix from the first enabled provider among GPS, network and passive. The class
 * implements LocationListener only so it can register itself for updates; its callbacks do
 * nothing, and updates are removed before getCurrentLocation returns.
 */
package com.tortelio.satfinder.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.Locale;

public class LocationUtils implements LocationListener {
    public static String getAddress(final Context context, final LatLng latlng) {
        // Stays empty when the geocoder finds no address, where get(0) throws
        // IndexOutOfBoundsException, or when it fails with IOException.
        String address = "";
        try {
            // Asks for a single result and keeps only its first address line; this geocoder call
            // blocks the calling thread until it answers.
            final Address addr = new Geocoder(context, Locale.getDefault()).getFromLocation(latlng.latitude, latlng.longitude, 1).get(0);
            address = addr.getAddressLine(0);
        } catch (final IndexOutOfBoundsException | IOException ignored) {
        }
        return address;
    }

    private static void getLastLocation(Activity activity, OnSuccessListener<Location> listener) {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        // The listener is tied to the activity's lifecycle, and the Location it gets may be null
        // when no fix is cached.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(activity, listener);
    }

    private Location getCurrentLocation(final Context context) {
        final LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (locationManager != null) {
            // Providers are tried in a fixed order, GPS then network then passive, and only the
            // first enabled one is used.
            final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            final boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            if (gpsEnabled) {
                // 10000 ms minimum interval and 5 m minimum distance; the returned value comes
                // from getLastKnownLocation, which may be null.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 5, this);
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 5, this);
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (passiveEnabled) {
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 10000, 5, this);
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            // Updates are removed on every path, including when no provider was enabled.
            locationManager.removeUpdates(this);
        }
        // Null when the manager is missing, no provider is enabled, or the chosen provider has no
        // cached fix.
        return location;
    }

    /**
     * Updates are not consumed here; the listener only satisfies requestLocationUpdates.
     */
    @Override
    public void onLocationChanged(final Location location) {
    }

    @Override
    public void onStatusChanged(final String s, final int i, final Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(final String s) {
    }

    @Override
    public void onProviderDisabled(final String s) {
    }
}
