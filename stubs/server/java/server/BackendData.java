// Stand-in for the fleet-tracking backend (which also commands the trackers in the vehicles); not the
// real server. This file holds its state, loaded from stubs/server/data/backend.json and kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class BackendData {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    static class User {
        String id, userName, password, name, phone, deviceLimit, email, timeZone, role, startDate, endDate,
                parentId, invoice;
    }

    static class TrackPoint {
        LocalTime time;
        double lat, lng;
        int speed;
        Double temperature;
    }

    static class Vehicle {
        String serial, ownerId, name, carNumber, simNumber, fuelLevel, accOn, doorOpen, fuelConsumption, fuelCost,
                alarm, attributes;
        int icon, speed, speedLimit, fuel, acc, door, temperatureSensor, temperatureMax, temperatureMin;
        boolean online, gps;
        double lat, lng, temperature;
        LocalDateTime lastUpdate;
        final List<TrackPoint> track = new ArrayList<>();
    }

    static class Event {
        String serial, type;
        LocalTime time;
        double lat, lng;
    }

    static class Zone {
        String serial;
        LocalTime from, to;
        double lat, lng;
    }

    static class Place {
        String name;
        double lat, lng;
    }

    static class Session {
        String id, token, ownerId, serial, name, from, to;
    }

    final List<User> users = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Zone> zones = new ArrayList<>();
    final List<Place> places = new ArrayList<>();
    final List<Session> sessions = new ArrayList<>();
    final Map<String, Set<String>> tokens = new HashMap<>();
    final Map<String, List<String>> qrCodes = new HashMap<>();
    int lastSessionId;

    @SuppressWarnings("deprecation")
    static BackendData load(String path) throws IOException {
        BackendData data = new BackendData();
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.userName = str(o, "user_name");
            u.password = str(o, "password");
            u.name = str(o, "name");
            u.phone = str(o, "phone");
            u.deviceLimit = str(o, "device_limit");
            u.email = str(o, "email");
            u.timeZone = str(o, "time_zone");
            u.role = str(o, "role");
            u.startDate = str(o, "start_date");
            u.endDate = str(o, "end_date");
            u.parentId = str(o, "parent_id");
            u.invoice = str(o, "invoice");
            data.users.add(u);
        }
        for (JsonElement e : root.getAsJsonArray("vehicles")) {
            JsonObject o = e.getAsJsonObject();
            Vehicle v = new Vehicle();
            v.serial = str(o, "serial");
            v.ownerId = data.userByName(str(o, "owner")).id;
            v.name = str(o, "name");
            v.icon = num(o, "icon");
            v.carNumber = str(o, "car_number");
            v.simNumber = str(o, "sim_number");
            v.online = o.get("online").getAsBoolean();
            v.gps = v.online;
            v.lat = o.get("lat").getAsDouble();
            v.lng = o.get("lng").getAsDouble();
            v.speed = num(o, "speed");
            v.speedLimit = num(o, "speed_limit");
            v.lastUpdate = now.minusMinutes(num(o, "minutes_ago"));
            v.fuel = num(o, "fuel");
            v.fuelLevel = o.has("fuel_level") ? str(o, "fuel_level") : "0";
            v.acc = num(o, "acc");
            v.accOn = o.has("acc_on") ? str(o, "acc_on") : "0";
            v.door = num(o, "door");
            v.doorOpen = o.has("door_open") ? str(o, "door_open") : "0";
            v.fuelConsumption = o.has("fuel_consumption") ? str(o, "fuel_consumption") : "0";
            v.fuelCost = o.has("fuel_cost") ? str(o, "fuel_cost") : "0";
            v.temperatureSensor = num(o, "temperature_sensor");
            v.temperature = o.has("temperature") ? o.get("temperature").getAsDouble() : 0;
            v.temperatureMax = num(o, "temp_max");
            v.temperatureMin = num(o, "temp_min");
            v.attributes = o.has("attributes") ? str(o, "attributes") : "";
            v.alarm = "";
            if (o.has("track")) {
                for (JsonElement p : o.getAsJsonArray("track")) {
                    JsonArray a = p.getAsJsonArray();
                    TrackPoint t = new TrackPoint();
                    t.time = LocalTime.parse(a.get(0).getAsString());
                    t.lat = a.get(1).getAsDouble();
                    t.lng = a.get(2).getAsDouble();
                    t.speed = a.get(3).getAsInt();
                    t.temperature = a.size() > 4 ? a.get(4).getAsDouble() : null;
                    v.track.add(t);
                }
                v.track.sort((a, b) -> a.time.compareTo(b.time));
            }
            data.vehicles.add(v);
        }
        for (JsonElement e : root.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            Event ev = new Event();
            ev.serial = str(o, "serial");
            ev.time = LocalTime.parse(str(o, "time"));
            ev.type = str(o, "type");
            ev.lat = o.get("lat").getAsDouble();
            ev.lng = o.get("lng").getAsDouble();
            data.events.add(ev);
        }
        for (JsonElement e : root.getAsJsonArray("geofences")) {
            JsonObject o = e.getAsJsonObject();
            Zone z = new Zone();
            z.serial = str(o, "serial");
            z.from = LocalTime.parse(str(o, "from"));
            z.to = LocalTime.parse(str(o, "to"));
            z.lat = o.get("lat").getAsDouble();
            z.lng = o.get("lng").getAsDouble();
            data.zones.add(z);
        }
        for (JsonElement e : root.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.name = str(o, "name");
            p.lat = o.get("lat").getAsDouble();
            p.lng = o.get("lng").getAsDouble();
            data.places.add(p);
        }
        return data;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userByName(String userName) {
        for (User u : users)
            if (userName != null && u.userName.equalsIgnoreCase(userName))
                return u;
        return null;
    }

    User userById(String id) {
        for (User u : users)
            if (u.id.equals(id))
                return u;
        return null;
    }

    Vehicle vehicle(String serial) {
        for (Vehicle v : vehicles)
            if (v.serial.equals(serial))
                return v;
        return null;
    }

    static boolean isExpired(User u) {
        return LocalDateTime.parse(u.endDate, DATE_TIME).isBefore(LocalDateTime.now());
    }

    /** The user and everyone under them through parent_id, the user first. */
    List<User> family(User top) {
        List<User> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        result.add(top);
        seen.add(top.id);
        for (int i = 0; i < result.size(); i++)
            for (User u : users)
                if (u.parentId.equals(result.get(i).id) && seen.add(u.id))
                    result.add(u);
        return result;
    }

    boolean sees(User me, User other) {
        return other != null && family(me).contains(other);
    }

    boolean sees(User me, Vehicle v) {
        return v != null && sees(me, userById(v.ownerId));
    }

    List<Vehicle> vehiclesOf(User owner) {
        List<Vehicle> result = new ArrayList<>();
        for (Vehicle v : vehicles)
            if (v.ownerId.equals(owner.id))
                result.add(v);
        return result;
    }

    String nearestPlace(double lat, double lng) {
        Place best = null;
        for (Place p : places)
            if (best == null || distanceKm(lat, lng, p.lat, p.lng) < distanceKm(lat, lng, best.lat, best.lng))
                best = p;
        return best == null ? "" : best.name;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
