/*
 * Wraps the TripRecord list. The null initializer is overwritten by the constructor's argument,
 * and the list is returned by reference.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Trip report response
public class TripReportResponse {
    private ArrayList<TripRecord> data = null;

    public TripReportResponse(ArrayList<TripRecord> data) {
        this.data = data;
    }

    public ArrayList<TripRecord> getData() {
        return data;
    }

    public void setData(ArrayList<TripRecord> data) {
        this.data = data;
    }
}
