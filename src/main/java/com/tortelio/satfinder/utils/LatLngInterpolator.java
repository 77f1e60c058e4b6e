/*
 * Computes a point between two coordinates along the great circle joining them, for a fraction
 * from 0 at the start to 1 at the end. Spherical converts both points to radians and finds their
 * central angle with the haversine formula. It then weights the two points' unit vectors by
 * spherical linear interpolation and converts the sum back to latitude and longitude in degrees.
 */
package com.tortelio.satfinder.utils;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    /**
     * fraction 0 gives a and 1 gives b; the order of a and b sets the direction of travel.
     */
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(final float fraction, final LatLng from, final LatLng to) {
            final double fromLat = toRadians(from.latitude);
            final double fromLng = toRadians(from.longitude);
            final double toLat = toRadians(to.latitude);
            final double toLng = toRadians(to.longitude);
            final double cosFromLat = cos(fromLat);
            final double cosToLat = cos(toLat);
            final double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            final double sinAngle = sin(angle);
            // Prevents division by a near-zero sine: identical points, and nearly opposite points,
            // both return from unchanged.
            if (sinAngle < 1E-6)
                return from;
            // Slerp weights; for example an angle of 90 degrees at fraction 0.5 gives a = b =
            // sin(45°)/sin(90°) ≈ 0.707.
            final double a = sin((1 - fraction) * angle) / sinAngle;
            final double b = sin(fraction * angle) / sinAngle;
            final double x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng);
            final double y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng);
            final double z = a * sin(fromLat) + b * sin(toLat);
            // atan2 keeps the result within -90..90 degrees of latitude and -180..180 of longitude
            // after conversion.
            final double lat = atan2(z, sqrt(x * x + y * y));
            final double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        private double computeAngleBetween(final double fromLat, final double fromLng, final double toLat, final double toLng) {
            final double dLat = fromLat - toLat;
            final double dLng = fromLng - toLng;
            // Haversine central angle in radians, which stays stable for short distances.
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) + cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
