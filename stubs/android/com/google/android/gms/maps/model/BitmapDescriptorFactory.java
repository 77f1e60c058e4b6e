// Stand-in for the Google Maps SDK's BitmapDescriptorFactory: decodes a drawable PNG into a marker icon,
// using the Context given to MapsInitializer (SupportMapFragment gives it when attached).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.MapsInitializer;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = MapsInitializer.getContext();
        if (context == null) {
            throw new IllegalStateException("maps not initialized: no SupportMapFragment attached and no MapsInitializer.initialize call");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("resource is not a bitmap: " + context.getResources().getResourceName(resourceId));
        }
        return new BitmapDescriptor(bitmap);
    }
}
