// Stand-in for the Google Maps SDK's Marker: an icon on the in-memory map with position, title,
// rotation and an info window; the map that made it is told when its info window is shown.
package com.google.android.gms.maps.model;

public final class Marker {
    public interface InfoWindowHost {
        void onShowInfoWindow(Marker marker);
    }

    private final InfoWindowHost host;
    private LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private final boolean flat;
    private float rotation;

    public Marker(MarkerOptions options, InfoWindowHost host) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position set in MarkerOptions");
        }
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.flat = options.flat;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void showInfoWindow() {
        host.onShowInfoWindow(this);
    }
}
