/*
 * Wraps the Alert list from the alerts call. The list is fixed at construction and handed out
 * without copying.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Alerts API response
public class AlertsResponse {
    private final ArrayList<Alert> data;

    public AlertsResponse(ArrayList<Alert> data) {
        this.data = data;
    }

    public ArrayList<Alert> getData() {
        return data;
    }
}
