/*
 * Pairs a name with a distance value, both kept as the strings supplied. Nothing here parses the
 * value or checks its unit, and both fields can be reassigned.
 */
package com.tortelio.satfinder.data.entities;

public class Distance {
    private String name;
    private String distanceval;

    public Distance(String name, String distanceval) {
        this.name = name;
        this.distanceval = distanceval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistanceval() {
        return distanceval;
    }

    public void setDistanceval(String distanceval) {
        this.distanceval = distanceval;
    }
}
