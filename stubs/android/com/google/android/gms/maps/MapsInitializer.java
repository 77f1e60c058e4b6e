// Stand-in for the Google Maps SDK's MapsInitializer: keeps the application Context the map stand-ins
// need (BitmapDescriptorFactory decodes resources with it). SupportMapFragment calls it when attached.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static Context context;

    private MapsInitializer() {
    }

    public static synchronized void initialize(Context context) {
        MapsInitializer.context = context.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
