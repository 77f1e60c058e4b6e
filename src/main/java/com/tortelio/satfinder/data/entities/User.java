/*
 * Holds one user account as twelve immutable strings taken in the constructor, plus mutable state
 * made of a vehicle list and two flags. It implements Serializable, so the whole object, including
 * the list, can be written out. Under Java serialization that only succeeds if every Vehicle held
 * in the list is itself serializable.
 */
package com.tortelio.satfinder.data.entities;

import java.io.Serializable;
import java.util.ArrayList;

// User account, built from the users API JSON keys
public class User implements Serializable {

    private final String id, user_name, name, phone, device_limit, email,
            time_zone, role, start_date, end_date, parent_id, invoice;

    /**
     * Starts null and stays null until setVehicles is called; getVehicles hands back that same
     * list object, so a caller's edits to it show up here.
     */
    private ArrayList<Vehicle> vehicles;

    /**
     * Both flags default to false and have setters but no getters, so nothing in this class reads
     * them back.
     */
    private boolean showed, vehiclesSet;

    public User(String id, String user_name, String name, String phone, String device_limit,
                String email, String time_zone, String role, String start_date, String end_date,
                String parent_id, String invoice) {
        this.id = id;
        this.user_name = user_name;
        this.name = name;
        this.phone = phone;
        this.device_limit = device_limit;
        this.email = email;
        this.time_zone = time_zone;
        this.role = role;
        this.start_date = start_date;
        this.end_date = end_date;
        this.parent_id = parent_id;
        this.invoice = invoice;
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevice_limit() {
        return device_limit;
    }

    public String getEmail() {
        return email;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getRole() {
        return role;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getInvoice() {
        return invoice;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setVehiclesSet(boolean vehiclesSet) {
        this.vehiclesSet = vehiclesSet;
    }
}
