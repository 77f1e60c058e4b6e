/*
 * Immutable history point whose time, speed and coordinates stay raw strings. Callers must parse
 * speed, lat and lng before doing any arithmetic or mapping with them.
 */
package com.tortelio.satfinder.data.entities;

public class HistoryRecord {

    private final String time, speed, lat, lng;

    public HistoryRecord(String time, String speed, String lat, String lng) {
        this.time = time;
        this.speed = speed;
        this.lat = lat;
        this.lng = lng;
    }

    public String getTime() {
        return time;
    }

    public String getSpeed() {
        return speed;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
