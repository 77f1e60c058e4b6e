// Stand-in for the Google Maps SDK's UiSettings: switches the map's zoom buttons on and off.
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    private boolean zoomControlsEnabled;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.updateZoomControls();
    }

    boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
