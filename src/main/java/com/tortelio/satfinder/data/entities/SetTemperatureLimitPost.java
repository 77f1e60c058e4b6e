/*
 * Immutable request body carrying the device IMEI, account credentials and the upper and lower
 * temperature limits, all as strings. Nothing here checks that the limits are numeric or that
 * temperature_low is below temperature.
 */
package com.tortelio.satfinder.data.entities;

// Set Temperature limit API post
public class SetTemperatureLimitPost {
    private final String imei, username, password, temperature,
            temperature_low;

    /**
     * The upper limit comes before the lower one; both are Strings, so passing them swapped still
     * compiles.
     */
    public SetTemperatureLimitPost(String imei, String username, String password, String temperature, String temperature_low) {
        this.imei = imei;
        this.username = username;
        this.password = password;
        this.temperature = temperature;
        this.temperature_low = temperature_low;
    }

    public String getImei() {
        return imei;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperature_low() {
        return temperature_low;
    }
}
