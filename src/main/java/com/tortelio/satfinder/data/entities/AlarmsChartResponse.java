/*
 * Holds the ChartRaw list from the alarms chart call. The list is kept and returned by reference,
 * and setData can replace it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Alarms Chart API response
public class AlarmsChartResponse {
    private ArrayList<ChartRaw> data;

    public AlarmsChartResponse(ArrayList<ChartRaw> data) {
        this.data = data;
    }

    public ArrayList<ChartRaw> getData() {
        return data;
    }

    public void setData(ArrayList<ChartRaw> data) {
        this.data = data;
    }
}
