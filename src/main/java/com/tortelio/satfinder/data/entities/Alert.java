/*
 * Holds one alert entry as six immutable strings, the same shape as the alarm record but without
 * an address. The constructor stores each argument as given and each getter returns it unchanged.
 */
package com.tortelio.satfinder.data.entities;

// Alert record
public class Alert {

    private final String id, device, time, lat, lng, alarm_type;

    public Alert(String id, String device, String time, String lat, String lng, String alarm_type) {
        this.id = id;
        this.device = device;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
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

    public String getAlarm_type() {
        return alarm_type;
    }
}
