/*
 * Tallies a fleet into online, moving, stopped and offline counts once, at construction. The input
 * is either a ready list of Vehicle objects or a JSON array whose entries are parsed here. A
 * vehicle is online only when its status equals "true", and an online vehicle with speed above
 * zero counts as moving, otherwise as stopped. The counts are never recomputed.
 */
package com.tortelio.satfinder.data.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class VehiclesManagement {

    /**
     * A private list filled by addAll or parsing, so later edits to a caller's list do not reach
     * it. getVehicles returns it directly, though, and changing it leaves the counts stale.
     */
    private final ArrayList<Vehicle> vehicles = new ArrayList<>();

    private final int total;
    private int online, moving, stopped, offline;

    /**
     * Example: "true" with speed 40, "true" with speed 0, and "false" give online 2, moving 1,
     * stopped 1, offline 1 and total 3. Here total equals online plus offline.
     */
    public VehiclesManagement(ArrayList<Vehicle> vehicles) {
        total = vehicles.size();
        this.vehicles.addAll(vehicles);

        for (int i = 0; i < vehicles.size(); i++) {

            // equals is case-sensitive, so a status of "True" or "1" counts as offline.
            if (vehicles.get(i).getStatus().equals("true")) {
                online++;
                if (vehicles.get(i).getSpeed() > 0) {
                    moving++;
                } else {
                    stopped++;
                }
            } else {
                offline++;
            }
        }
    }

    public VehiclesManagement(JSONArray jsonArray) {
        // Total is the JSON array length. An entry that fails to parse is skipped but still
        // counted, so total can exceed online + offline.
        this.total = jsonArray.length();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                vehicles.add(new Vehicle(jsonArray.getJSONObject(i)));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < vehicles.size(); i++) {

            if (vehicles.get(i).getStatus().equals("true")) {
                online++;
                if (vehicles.get(i).getSpeed() > 0) {
                    moving++;
                } else {
                    stopped++;
                }
            } else {
                offline++;
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public int getMoving() {
        return moving;
    }

    public int getStopped() {
        return stopped;
    }

    public int getOnline() {
        return online;
    }

    public int getOffline() {
        return offline;
    }

    public int getTotal() {
        return total;
    }
}
