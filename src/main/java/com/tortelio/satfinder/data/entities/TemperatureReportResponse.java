/*
 * Wraps the TemperatureRecord list. The null initializer is always overwritten by the
 * constructor's argument, and setData can replace it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Temperature report response
public class TemperatureReportResponse {
    private ArrayList<TemperatureRecord> data = null;

    public TemperatureReportResponse(ArrayList<TemperatureRecord> data) {
        this.data = data;
    }

    public ArrayList<TemperatureRecord> getData() {
        return data;
    }

    public void setData(ArrayList<TemperatureRecord> data) {
        this.data = data;
    }
}
