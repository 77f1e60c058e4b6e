/*
 * Holds one speed alarm entry, shaped like the alarm record except that its last field is a speed
 * string rather than an alarm type. The constructor stores all seven arguments as given, and each
 * getter returns its field unchanged, with no parsing or validation.
 */
package com.tortelio.satfinder.data.entities;

// Speed alarm report record
public class SpeedAlarm {

    private final String id, device, time, lat, lng, address, speed;

    public SpeedAlarm(String id, String device, String time, String lat, String lng, String address, String speed) {
        this.id = id;
        this.device = device;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.speed = speed;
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

    public String getSpeed() {
        return speed;
    }
}
