/*
 * Wraps the HistoryRecord list for a vehicle. The reference is fixed at construction and returned
 * without copying.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Vehicle history records response
public class GetHistoryResponse {

    private final ArrayList<HistoryRecord> data;

    public GetHistoryResponse(ArrayList<HistoryRecord> data) {
        this.data = data;
    }

    public ArrayList<HistoryRecord> getData() {
        return data;
    }

}
