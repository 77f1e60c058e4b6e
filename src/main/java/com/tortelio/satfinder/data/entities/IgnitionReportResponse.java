/*
 * Wraps the Ignition list of an ignition report. The list is stored and returned by reference, and
 * setData replaces it.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

public class IgnitionReportResponse {
    private ArrayList<Ignition> data;

    public IgnitionReportResponse(ArrayList<Ignition> data) {
        this.data = data;
    }

    public ArrayList<Ignition> getData() {
        return data;
    }

    public void setData(ArrayList<Ignition> data) {
        this.data = data;
    }
}
