package com.tortelio.satfinder.data.entities;

// Alarms chart record: alarms count per time
public class ChartRaw {

    /**
     * count is held as text, so parse it before summing or plotting.
     */
    private final String count, time;

    public ChartRaw(String count, String time) {
        this.count = count;
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }
}
