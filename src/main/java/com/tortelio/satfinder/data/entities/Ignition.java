/*
 * Wraps a single immutable time string for one ignition entry, which its getter returns unchanged.
 */
package com.tortelio.satfinder.data.entities;

// Ignition report record
public class Ignition {

    private final String time;

    public Ignition(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
