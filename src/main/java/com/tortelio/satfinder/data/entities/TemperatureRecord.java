/*
 * Immutable pair of upper and lower temperature values, kept as strings that callers parse
 * themselves.
 */
package com.tortelio.satfinder.data.entities;

// Vehicle's Temperature record
public class TemperatureRecord {

    private final String max, low;

    public TemperatureRecord(String max, String low) {
        this.max = max;
        this.low = low;
    }

    public String getMax() {
        return max;
    }

    public String getLow() {
        return low;
    }
}
