/*
 * Holds one tracked vehicle's latest state as read from a JSON object. Identifiers and status
 * texts stay strings, while speed, limits, temperature, sensor and switch values, icon and
 * coordinates are parsed into numbers. Objects are built only through the package-private JSON
 * constructor, which VehiclesManagement calls for each array entry. The class is Serializable, but
 * position is transient, so writeObject and readObject append and restore latitude and longitude
 * as two doubles after the default fields. Those two methods must keep the same order.
 */
package com.tortelio.satfinder.data.entities;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Vehicle implements Serializable {

    /**
     * Text copied verbatim from the JSON. VehiclesManagement compares status with the exact string
     * "true" to decide whether the vehicle counts as online or offline.
     */
    private String serial, name, report, status, car_number, sim_number,
            last_update, gps_status, fuel_statue, door_statue, acc_statue,
            fuel_consumption, fuel_cost, alarm_statue, alarm,
            update_attributes;

    /**
     * Parsed with Integer.parseInt, so a value such as "12.5" or " 40" with a leading space throws
     * NumberFormatException rather than being rounded or trimmed.
     */
    private int speed, speed_limit;

    /**
     * Parsed with Double.parseDouble, so a decimal reading like "23.5" is accepted here, unlike in
     * the int fields.
     */
    private double temperature;

    private int max_temperature_limit, min_temperature_limit,
            temperature_sensor, fuel, acc, door;

    /**
     * Transient, so default serialization skips it. writeObject and readObject carry it as two
     * doubles, which means it is rebuilt on every successful read.
     */
    private transient LatLng position;

    private int icon;

    /**
     * Reads a vehicle from the API JSON, where every value arrives as a string. A missing key
     * throws JSONException and a non-numeric value NumberFormatException; both reach the caller,
     * so no half-read vehicle (null strings or position) is ever built.
     */
    Vehicle(JSONObject vehicle) throws JSONException {
        // Only JSONException is caught, logged and rethrown unchanged. A NumberFormatException
        // from any parse passes straight through to the caller without being logged.
        try {
            this.serial = vehicle.getString("json_serial");
            this.name = vehicle.getString("json_update_name");
            this.report = vehicle.getString("json_device_report");
            this.status = vehicle.getString("json_update_status");
            this.car_number = vehicle.getString("json_update_carnumber");
            this.sim_number = vehicle.getString("json_update_sim_number");
            this.last_update = vehicle.getString("json_update_date");
            this.gps_status = vehicle.getString("json_update_gpsstatus");
            this.fuel_statue = vehicle.getString("json_update_fuel_statue");
            this.door_statue = vehicle.getString("json_update_door_state");
            this.acc_statue = vehicle.getString("json_update_acc_statue");
            this.fuel_consumption = vehicle.getString("json_fuel_consumption");
            this.fuel_cost = vehicle.getString("json_fuel_cost");
            this.alarm_statue = vehicle.getString("json_update_alarm_statue");
            this.alarm = vehicle.getString("json_update_alarm");
            this.update_attributes = vehicle.getString("update_attributes");
            this.speed = Integer.parseInt(vehicle.getString("json_update_speed"));
            this.speed_limit = Integer.parseInt(vehicle.getString("json_update_speedlimit"));
            this.temperature = Double.parseDouble(vehicle.getString("json_update_temperature"));
            this.max_temperature_limit = Integer.parseInt(vehicle.getString("json_update_temperature_limit"));
            this.min_temperature_limit = Integer.parseInt(vehicle.getString("json_update_temperature_limit_low"));
            this.temperature_sensor = Integer.parseInt(vehicle.getString("json_update_temperature_sensor"));
            this.fuel = Integer.parseInt(vehicle.getString("json_update_fuel"));
            this.acc = Integer.parseInt(vehicle.getString("json_update_acc"));
            this.door = Integer.parseInt(vehicle.getString("json_update_door"));
            this.icon = Integer.parseInt(vehicle.getString("json_icon"));
            // Latitude comes first and longitude second, the order LatLng takes and the order
            // writeObject writes.
            this.position = new LatLng(
                    Double.parseDouble(vehicle.getString("json_update_lat")),
                    Double.parseDouble(vehicle.getString("json_update_lng")));
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
    }


    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public String getReport() {
        return report;
    }

    public String getStatus() {
        return status;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getSpeed() {
        return speed;
    }

    public int getSpeed_limit() {
        return speed_limit;
    }

    /**
     * These setters change only this in-memory object. Nothing here sends the new limit or reading
     * anywhere.
     */
    public void setSpeed_limit(int speed_limit) {
        this.speed_limit = speed_limit;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public int getMax_temperature_limit() {
        return max_temperature_limit;
    }

    public void setMax_temperature_limit(int max_temperature_limit) {
        this.max_temperature_limit = max_temperature_limit;
    }

    public int getMin_temperature_limit() {
        return min_temperature_limit;
    }

    public void setMin_temperature_limit(int min_temperature_limit) {
        this.min_temperature_limit = min_temperature_limit;
    }

    public int getTemperature_sensor() {
        return temperature_sensor;
    }

    public void setTemperature_sensor(int temperature_sensor) {
        this.temperature_sensor = temperature_sensor;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getSim_number() {
        return sim_number;
    }

    public int getFuel() {
        return fuel;
    }

    public int getAcc() {
        return acc;
    }

    public int getDoor() {
        return door;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getGps_status() {
        return gps_status;
    }

    public String getFuel_statue() {
        return fuel_statue;
    }

    public String getDoor_statue() {
        return door_statue;
    }

    public String getAcc_statue() {
        return acc_statue;
    }

    public String getFuel_consumption() {
        return fuel_consumption;
    }

    public String getFuel_cost() {
        return fuel_cost;
    }

    public String getAlarm_statue() {
        return alarm_statue;
    }

    public String getAlarm() {
        return alarm;
    }

    public int getIcon() {
        return icon;
    }

    public String getUpdate_attributes() {
        return update_attributes;
    }

    /**
     * defaultWriteObject runs first so the stream layout matches readObject, which calls
     * defaultReadObject before reading the two doubles. Every constructor that completes sets
     * position, so it is present for objects built here.
     */
    private void writeObject(ObjectOutputStream o) throws IOException {
        o.defaultWriteObject();
        o.writeDouble(this.position.latitude);
        o.writeDouble(this.position.longitude);
    }

    private void readObject(ObjectInputStream o)
            throws IOException, ClassNotFoundException {
        o.defaultReadObject();
        // Java evaluates arguments left to right, so the first readDouble yields latitude and the
        // second longitude, mirroring the write order. Reversing either method would swap the
        // coordinates.
        this.position = new LatLng(o.readDouble(), o.readDouble());
    }
}
