/*
 * Wraps the SpeedAlarm list from the speed alarms call. It is stored and returned by reference,
 * and setData can swap it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Speed alarms API response
public class SpeedAlarmsResponse {
    private ArrayList<SpeedAlarm> data;

    public SpeedAlarmsResponse(ArrayList<SpeedAlarm> data) {
        this.data = data;
    }

    public ArrayList<SpeedAlarm> getData() {
        return data;
    }

    public void setData(ArrayList<SpeedAlarm> data) {
        this.data = data;
    }
}
