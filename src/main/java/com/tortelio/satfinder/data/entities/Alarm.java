/*
 * Holds one alarm report entry as seven immutable strings, set once by the constructor and read
 * back unchanged through plain getters. Time and coordinates stay as text, so parsing them is left
 * to the caller.
 */
package com.tortelio.satfinder.data.entities;

// Alarm report record
public class Alarm {

    /**
     * None of these is checked, so a null passed to the constructor comes back as null from its
     * getter.
     */
    private final String id, device, time, lat, lng, address, alarm_type;

    public Alarm(String id, String device, String time, String lat, String lng, String address, String alarm_type) {
        this.id = id;
        this.device = device;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.alarm_type = alarm_type;
    }

    public String getId() {
        return id;
    }

    public String getDevice() {
        return device;
    }

    public String getTime() {
        return time;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getAlarm_type() {
        return alarm_type;
    }
}
