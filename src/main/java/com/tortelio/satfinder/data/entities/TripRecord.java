/*
 * Holds one trip entry as ten immutable strings covering start and end times, addresses and
 * coordinates, plus the highest speed and total distance. The constructor takes all ten in a fixed
 * order, and the getters return them exactly as given.
 */
package com.tortelio.satfinder.data.entities;

// Trip report record
public class TripRecord {

    private final String start_time, end_time, start_address, end_address, start_lat, start_lng, end_lat, end_lng, highest_speed, total_distance;

    /**
     * Watch the argument order: time and address come as start and end pairs, while coordinates
     * come as start latitude, start longitude, end latitude, end longitude. Because all ten are
     * strings, swapping any two still compiles and goes unnoticed.
     */
    public TripRecord(String start_time, String end_time, String start_address, String end_address, String start_lat, String start_lng, String end_lat, String end_lng, String highest_speed, String total_distance) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_address = start_address;
        this.end_address = end_address;
        this.start_lat = start_lat;
        this.start_lng = start_lng;
        this.end_lat = end_lat;
        this.end_lng = end_lng;
        this.highest_speed = highest_speed;
        this.total_distance = total_distance;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public String getHighest_speed() {
        return highest_speed;
    }

    public String getTotal_distance() {
        return total_distance;
    }
}
