/*
 * Wraps the Alarm list from the alarms call. The list is fixed at construction and handed out
 * without copying.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Alarms API response
public class AlarmsResponse {
    private final ArrayList<Alarm> data;

    public AlarmsResponse(ArrayList<Alarm> data) {
        this.data = data;
    }

    public ArrayList<Alarm> getData() {
        return data;
    }
}
