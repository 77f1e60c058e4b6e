/*
 * Wraps the Stop list of a stops report. The list is stored and returned by reference, and setData
 * replaces it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Stops report response
public class StopsReportResponse {
    private ArrayList<Stop> data;

    public StopsReportResponse(ArrayList<Stop> data) {
        this.data = data;
    }

    public ArrayList<Stop> getData() {
        return data;
    }

    public void setData(ArrayList<Stop> data) {
        this.data = data;
    }
}
