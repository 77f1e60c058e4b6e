/*
 * Wraps the Distance list of a distance report. The list is stored and returned by reference, and
 * setData replaces it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

public class DistanceReportResponse {
    private ArrayList<Distance> data;

    public DistanceReportResponse(ArrayList<Distance> data) {
        this.data = data;
    }

    public ArrayList<Distance> getData() {
        return data;
    }

    public void setData(ArrayList<Distance> data) {
        this.data = data;
    }
}
