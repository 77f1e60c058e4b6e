/*
 * Copies latitude and longitude out of a maps LatLng into two final doubles; passing null throws
 * NullPointerException.
 */
package com.tortelio.satfinder.data.entities;

import com.google.android.gms.maps.model.LatLng;

// Geocoding API post
public class LatLngModel {

    private final double lat, lng;

    public LatLngModel(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }
}
