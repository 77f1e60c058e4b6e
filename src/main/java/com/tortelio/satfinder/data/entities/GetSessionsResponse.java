/*
 * Wraps the LocationSession list, which is held under the field named location. It is fixed at
 * construction and returned by reference.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

// Share locations sessions api response
public class GetSessionsResponse {

    private final ArrayList<LocationSession> location;

    public GetSessionsResponse(ArrayList<LocationSession> location) {
        this.location = location;
    }

    public ArrayList<LocationSession> getLocation() {
        return location;
    }

}
