/*
 * Holds one stop entry as seven immutable strings: an id, two coordinates, a from and to pair, a
 * time and an address. Nothing is parsed or checked, so from, to and time keep whatever format the
 * caller supplied.
 */
package com.tortelio.satfinder.data.entities;

// Stop report record
public class Stop {

    private final String id, lat, lng, from, to, time, address;

    public Stop(String id, String lat, String lng, String from, String to, String time, String address) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.from = from;
        this.to = to;
        this.time = time;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }
}
