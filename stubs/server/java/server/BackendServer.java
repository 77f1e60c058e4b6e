// Stand-in for the fleet-tracking backend (which also commands the trackers in the vehicles); not the
// real server. It answers every call of the app's RetrofitService on 127.0.0.1, computed from the data
// file and the request, and lets tests move a tracker through plain Java calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.BackendData.Session;
import server.BackendData.User;
import server.BackendData.Vehicle;

public class BackendServer {
    static final String DEFAULT_DATA_FILE = "stubs/server/data/backend.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final BackendData data;
    private final BackendReports reports;
    private String garbled;

    private static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private BackendServer(HttpServer http, BackendData data) {
        this.http = http;
        this.data = data;
        this.reports = new BackendReports(data);
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_FILE);
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, BackendData.load(dataFile));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A tracker reports: new position and speed; it is online, moving when speed > 0, stopped at 0. */
    public synchronized void moveVehicle(String serial, double lat, double lng, int speed) {
        Vehicle v = data.vehicle(serial);
        if (v == null)
            throw new IllegalArgumentException("no vehicle " + serial);
        v.lat = lat;
        v.lng = lng;
        v.speed = speed;
        v.online = true;
        v.gps = true;
        v.lastUpdate = LocalDateTime.now().withNano(0);
    }

    /** A tracker raises an alarm (e.g. "Speed alarm", "Geofence alarm", "Temperature alarm"); null or "" clears it. */
    public synchronized void setAlarm(String serial, String alarm) {
        Vehicle v = data.vehicle(serial);
        if (v == null)
            throw new IllegalArgumentException("no vehicle " + serial);
        v.alarm = alarm == null ? "" : alarm;
    }

    /** The messaging tokens the app has posted for that user and not withdrawn. */
    public synchronized List<String> tokens(String userName) {
        return new ArrayList<>(data.tokens.getOrDefault(data.userByName(userName).id, Collections.emptySet()));
    }

    /** The vehicles (serials) that the user's location sessions share. */
    public synchronized List<String> sessionSerials(String userName) {
        List<String> serials = new ArrayList<>();
        for (Session session : data.sessions)
            if (session.ownerId.equals(data.userByName(userName).id))
                serials.add(session.serial);
        return serials;
    }

    /** Makes the next reply to a call whose path starts so (as "api/login") a body that isn't JSON, as a faulty server's. */
    public synchronized void garbleNext(String pathStart) {
        garbled = pathStart;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            List<String> path = segments(exchange.getRequestURI().getRawPath());
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, body);
                if (garbled != null && String.join("/", path).startsWith(garbled)) {
                    garbled = null;
                    reply = new Reply(200, "<html>");
                }
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String> segments(String rawPath) throws UnsupportedEncodingException {
        String p = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        if (p.endsWith("/"))
            p = p.substring(0, p.length() - 1);
        List<String> result = new ArrayList<>();
        for (String s : p.split("/", -1))
            result.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Reply ok(Object body) {
        return new Reply(200, GSON.toJson(body));
    }

    private static Reply error(int status, String message) {
        return new Reply(status, GSON.toJson(Collections.singletonMap("error", message)));
    }

    private static Reply unauthorized() {
        return error(401, "wrong credentials or expired account");
    }

    private static Reply forbidden() {
        return error(403, "not permitted");
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** The user with that name and MD5 password hex whose account has not expired, or null. */
    private User auth(String userName, String passwordMd5) {
        User u = data.userByName(userName);
        if (u == null || !u.password.equalsIgnoreCase(passwordMd5) || BackendData.isExpired(u))
            return null;
        return u;
    }

    @SuppressWarnings("deprecation")
    private static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private Reply route(String method, List<String> s, String body) {
        String first = s.get(0);
        int n = s.size();
        if (method.equals("GET")) {
            if (first.equals("api") && n == 4 && s.get(1).equals("login"))
                return login(s.get(2), s.get(3));
            if (first.equals("api") && n == 4 && s.get(1).equals("users"))
                return users(s.get(2), s.get(3));
            if (first.equals("updateapi") && n == 5 && s.get(1).equals("location"))
                return locations(s.get(2), s.get(3), s.get(4));
            if (first.equals("history") && n == 7 && s.get(1).equals("history"))
                return history(s.get(2), s.get(3), s.get(4), s.get(5), s.get(6));
            if (first.equals("reports") && n == 7)
                return report(s.get(1), s.get(2), s.get(3), Integer.parseInt(s.get(4)), s.get(5), s.get(6));
            if (first.equals("control_engine") && n == 6 && s.get(1).equals("control_engine"))
                return controlEngine(s.get(2), s.get(3), s.get(4), Integer.parseInt(s.get(5)));
            if (first.equals("set_speed_limit") && n == 6 && s.get(1).equals("set_speed_limit"))
                return speedLimit(s.get(2), s.get(3), s.get(4), Integer.parseInt(s.get(5)));
            if (first.equals("password") && n == 4)
                return password(s.get(1), s.get(2), s.get(3));
            if (first.equals("users") && n == 18 && s.get(1).equals("manageusers"))
                return manageUser(s.subList(2, n));
            if (first.equals("managedevice") && n == 16)
                return manageVehicle(s.subList(1, n));
        } else if (method.equals("POST") && n == 1) {
            switch (first) {
                case "geocoding":
                    return geocoding(json(body));
                case "share_location":
                    return addSession(json(body));
                case "share_location_opensessions":
                    return sessions(json(body));
                case "share_location_delete":
                    return deleteSession(json(body));
                case "trackingtoken":
                    return token(json(body));
                case "postqrcode":
                    return qrCode(json(body));
                case "set_temperature":
                    return temperatureLimit(json(body));
            }
        }
        return error(404, "no route " + method + " /" + String.join("/", s) + "/");
    }

    private Reply login(String userName, String passwordMd5) {
        User u = data.userByName(userName);
        Map<String, String> result = new LinkedHashMap<>();
        String expire = "0", role = "";
        if (u == null) {
            result.put("valid", "user not found");
        } else if (!u.password.equalsIgnoreCase(passwordMd5)) {
            result.put("valid", "wrong password");
        } else if (BackendData.isExpired(u)) {
            result.put("valid", "expire account");
        } else {
            result.put("valid", "true");
            expire = String.valueOf(ChronoUnit.DAYS.between(LocalDateTime.now(),
                    LocalDateTime.parse(u.endDate, BackendData.DATE_TIME)));
            role = u.role;
        }
        result.put("expire", expire);
        result.put("role", role);
        // The body is a JSON string holding the escaped array, which the app unwraps.
        return new Reply(200, GSON.toJson(GSON.toJson(Collections.singletonList(result))));
    }

    private Reply users(String userName, String passwordMd5) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        List<Map<String, String>> list = new ArrayList<>();
        for (User u : data.family(me)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("user_name", u.userName);
            row.put("name", u.name);
            row.put("phone", u.phone);
            row.put("device_limit", u.deviceLimit);
            row.put("email", u.email);
            row.put("time_zone", u.timeZone);
            row.put("role", u.role);
            row.put("start_date", u.startDate);
            row.put("end_date", u.endDate);
            row.put("parent_id", u.parentId);
            row.put("invoice", u.invoice);
            list.add(row);
        }
        return ok(one("users", list));
    }

    private Reply locations(String userName, String passwordMd5, String ownerName) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        User owner = data.userByName(ownerName);
        if (!data.sees(me, owner))
            return forbidden();
        List<Map<String, String>> list = new ArrayList<>();
        for (Vehicle v : data.vehiclesOf(owner))
            list.add(vehicleJson(v));
        return ok(one("Data", list));
    }

    private static Map<String, String> vehicleJson(Vehicle v) {
        String lastUpdate = BackendData.DATE_TIME.format(v.lastUpdate);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("json_serial", v.serial);
        row.put("json_update_name", v.name);
        row.put("json_device_report", !v.online ? "Offline since " + lastUpdate
                : v.speed > 0 ? "Moving at " + v.speed + " km/h" : "Stopped");
        row.put("json_update_status", String.valueOf(v.online));
        row.put("json_update_carnumber", v.carNumber);
        row.put("json_update_sim_number", v.simNumber);
        row.put("json_update_date", lastUpdate);
        row.put("json_update_gpsstatus", String.valueOf(v.gps));
        row.put("json_update_fuel_statue", v.fuelLevel);
        row.put("json_update_door_state", v.doorOpen);
        row.put("json_update_acc_statue", v.accOn);
        row.put("json_fuel_consumption", v.fuelConsumption);
        row.put("json_fuel_cost", v.fuelCost);
        row.put("json_update_alarm_statue", v.alarm.isEmpty() ? "0" : "1");
        row.put("json_update_alarm", v.alarm);
        row.put("update_attributes", v.attributes);
        row.put("json_update_speed", String.valueOf(v.speed));
        row.put("json_update_speedlimit", String.valueOf(v.speedLimit));
        row.put("json_update_temperature", String.valueOf(v.temperature));
        row.put("json_update_temperature_limit", String.valueOf(v.temperatureMax));
        row.put("json_update_temperature_limit_low", String.valueOf(v.temperatureMin));
        row.put("json_update_temperature_sensor", String.valueOf(v.temperatureSensor));
        row.put("json_update_fuel", String.valueOf(v.fuel));
        row.put("json_update_acc", String.valueOf(v.acc));
        row.put("json_update_door", String.valueOf(v.door));
        row.put("json_icon", String.valueOf(v.icon));
        row.put("json_update_lat", String.valueOf(v.lat));
        row.put("json_update_lng", String.valueOf(v.lng));
        return row;
    }

    private Reply history(String userName, String passwordMd5, String serial, String from, String to) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        Vehicle v = data.vehicle(serial);
        if (!data.sees(me, v))
            return forbidden();
        return ok(one("data", reports.history(v, BackendReports.parseDate(from), BackendReports.parseDate(to))));
    }

    private Reply report(String userName, String passwordMd5, String serial, int type, String from, String to) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        LocalDateTime start = BackendReports.parseDate(from), end = BackendReports.parseDate(to);
        if (type == 9) {
            // Alerts: in place of the serial comes the user whose vehicles are listed.
            User owner = data.userByName(serial);
            if (!data.sees(me, owner))
                return forbidden();
            return ok(one("data", reports.alerts(data.vehiclesOf(owner), start, end)));
        }
        Vehicle v = data.vehicle(serial);
        if (!data.sees(me, v))
            return forbidden();
        return ok(one("data", reports.report(v, type, start, end)));
    }

    private Reply controlEngine(String userName, String passwordMd5, String serial, int engine) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        Vehicle v = data.vehicle(serial);
        if (!data.sees(me, v))
            return forbidden();
        // 1 stops the engine, 0 starts it; the tracker then reports the ignition accordingly.
        v.accOn = engine == 1 ? "0" : "1";
        return ok(one("status", "true"));
    }

    private Reply speedLimit(String userName, String passwordMd5, String serial, int limit) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        Vehicle v = data.vehicle(serial);
        if (!data.sees(me, v))
            return forbidden();
        v.speedLimit = limit;
        return ok(one("status", "true"));
    }

    private Reply temperatureLimit(JsonObject post) {
        User me = auth(BackendData.str(post, "username"), BackendData.str(post, "password"));
        if (me == null)
            return unauthorized();
        Vehicle v = data.vehicle(BackendData.str(post, "imei"));
        if (!data.sees(me, v))
            return forbidden();
        try {
            int max = Integer.parseInt(BackendData.str(post, "temperature"));
            int min = Integer.parseInt(BackendData.str(post, "temperature_low"));
            if (v.temperatureSensor != 1 || min > max)
                return ok(one("status", "false"));
            v.temperatureMax = max;
            v.temperatureMin = min;
            return ok(one("status", "true"));
        } catch (NumberFormatException e) {
            return ok(one("status", "false"));
        }
    }

    private Reply password(String userName, String passwordMd5, String newPasswordMd5) {
        User me = auth(userName, passwordMd5);
        if (me == null)
            return unauthorized();
        me.password = newPasswordMd5.toLowerCase();
        return ok(one("password", "true"));
    }

    private static String orEmpty(String value, String sentinel) {
        return value.equals(sentinel) ? "" : value;
    }

    private static String storedDate(String digits) {
        return BackendData.DATE_TIME.format(BackendReports.parseDate(digits));
    }

    /**
     * Path values in order: username, password (plain text, "empty" when unchanged), name, phone,
     * device_limit, email, time_zone, role, start_date, end_date, parent_id, invoice, user,
     * user_password, statue, time_zone.
     */
    private Reply manageUser(List<String> p) {
        User me = auth(p.get(12), p.get(13));
        if (me == null)
            return unauthorized();
        if (!me.role.equals("1"))
            return forbidden();
        String statue = p.get(14);
        String startDate = storedDate(p.get(8)), endDate = storedDate(p.get(9));
        String deviceLimit = String.valueOf(Integer.parseInt(p.get(4)));
        User target = data.userByName(p.get(0));
        if (statue.equals("add")) {
            if (target != null)
                return ok(one("users", "user found"));
            target = new User();
            int id = 0;
            for (User u : data.users)
                id = Math.max(id, Integer.parseInt(u.id));
            target.id = String.valueOf(id + 1);
            target.userName = p.get(0).toLowerCase();
            target.password = BackendData.md5(p.get(1));
            target.parentId = me.id;
            data.users.add(target);
        } else if (target == null || !data.sees(me, target)) {
            return ok(one("users", "false"));
        } else if (statue.equals("delete")) {
            for (User u : data.users)
                if (u.parentId.equals(target.id))
                    u.parentId = target.parentId;
            data.vehicles.removeAll(data.vehiclesOf(target));
            data.users.remove(target);
            return ok(one("users", "true"));
        } else if (!statue.equals("update")) {
            return ok(one("users", "false"));
        } else if (!p.get(1).equals("empty")) {
            target.password = BackendData.md5(p.get(1));
        }
        target.name = orEmpty(p.get(2), "empty");
        target.phone = orEmpty(p.get(3), "empty");
        target.email = orEmpty(p.get(5), "empty");
        target.timeZone = p.get(6);
        if (target != me) {
            // A user's own role, limit, parent, invoice and dates are set only by the users above.
            target.deviceLimit = deviceLimit;
            target.role = p.get(7);
            target.startDate = startDate;
            target.endDate = endDate;
            User parent = data.userById(p.get(10));
            if (parent != null && data.sees(me, parent))
                target.parentId = parent.id;
            target.invoice = p.get(11);
        }
        return ok(one("users", "true"));
    }

    /**
     * Path values in order: username, password, user (owner), statue, serial, name, parent, car_number,
     * sim_number, fuel, acc, door, fuel_consumption, fuel_cost, install_date.
     */
    private Reply manageVehicle(List<String> p) {
        User me = auth(p.get(0), p.get(1));
        if (me == null)
            return unauthorized();
        if (!me.role.equals("1"))
            return forbidden();
        User owner = data.userByName(p.get(2));
        if (!data.sees(me, owner))
            return forbidden();
        String statue = p.get(3);
        int fuel = Integer.parseInt(p.get(9)), acc = Integer.parseInt(p.get(10)), door = Integer.parseInt(p.get(11));
        LocalDateTime installDate = BackendReports.parseDate(p.get(14));
        Vehicle v = data.vehicle(p.get(4));
        if (statue.equals("add")) {
            if (v != null)
                return ok(one("devices", "false"));
            if (data.vehiclesOf(owner).size() >= Integer.parseInt(owner.deviceLimit))
                return ok(one("devices", "exceed"));
            v = new Vehicle();
            v.serial = p.get(4);
            v.ownerId = owner.id;
            v.fuelLevel = "0";
            v.accOn = "0";
            v.doorOpen = "0";
            v.alarm = "";
            v.attributes = "";
            v.lastUpdate = installDate;
            data.vehicles.add(v);
        } else if (v == null || !data.sees(me, v)) {
            return ok(one("devices", "not found"));
        } else if (statue.equals("delete")) {
            String serial = v.serial;
            data.vehicles.remove(v);
            data.sessions.removeIf(session -> session.serial.equals(serial));
            return ok(one("devices", "true"));
        } else if (!statue.equals("update")) {
            return ok(one("devices", "false"));
        } else if (!v.ownerId.equals(owner.id)
                && data.vehiclesOf(owner).size() >= Integer.parseInt(owner.deviceLimit)) {
            return ok(one("devices", "exceed"));
        }
        v.ownerId = owner.id;
        v.name = p.get(5);
        v.carNumber = orEmpty(p.get(7), "no_data");
        v.simNumber = orEmpty(p.get(8), "no_data");
        v.fuel = fuel;
        v.acc = acc;
        v.door = door;
        v.fuelConsumption = p.get(12);
        v.fuelCost = p.get(13);
        return ok(one("devices", "true"));
    }

    private Reply geocoding(JsonObject post) {
        return ok(one("address", data.nearestPlace(post.get("lat").getAsDouble(), post.get("lng").getAsDouble())));
    }

    private Reply addSession(JsonObject post) {
        User me = auth(BackendData.str(post, "username"), BackendData.str(post, "password"));
        if (me == null)
            return unauthorized();
        Map<String, String> made = new LinkedHashMap<>();
        Vehicle v = data.vehicle(BackendData.str(post, "id"));
        String from = BackendData.str(post, "from"), to = BackendData.str(post, "to");
        if (!data.sees(me, v) || from == null || to == null
                || BackendReports.parseDate(to).isBefore(BackendReports.parseDate(from))) {
            made.put("id", "");
            made.put("token", "");
        } else {
            Session session = new Session();
            session.id = String.valueOf(++data.lastSessionId);
            session.token = UUID.randomUUID().toString().replace("-", "");
            session.ownerId = me.id;
            session.serial = v.serial;
            String name = BackendData.str(post, "session_name");
            session.name = name == null ? "" : name;
            session.from = storedDate(from);
            session.to = storedDate(to);
            data.sessions.add(session);
            made.put("id", session.id);
            made.put("token", session.token);
        }
        return ok(one("location", Collections.singletonList(made)));
    }

    private Reply sessions(JsonObject post) {
        User me = auth(BackendData.str(post, "username"), BackendData.str(post, "password"));
        if (me == null)
            return unauthorized();
        List<Map<String, String>> list = new ArrayList<>();
        for (Session session : data.sessions)
            if (session.ownerId.equals(me.id)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", session.id);
                row.put("token", session.token);
                row.put("session_name", session.name);
                row.put("from", session.from);
                row.put("to", session.to);
                list.add(row);
            }
        return ok(one("location", list));
    }

    private Reply deleteSession(JsonObject post) {
        // The app sends only the session's id and token, which together prove the right to delete it.
        String id = BackendData.str(post, "id"), token = BackendData.str(post, "token");
        boolean removed = data.sessions.removeIf(session -> session.id.equals(id) && session.token.equals(token));
        return ok(one("location", removed ? "ok" : "false"));
    }

    private Reply token(JsonObject post) {
        User me = auth(BackendData.str(post, "username"), BackendData.str(post, "password"));
        if (me == null)
            return unauthorized();
        String token = BackendData.str(post, "token");
        if (token == null || token.isEmpty())
            return ok(one("token", "false"));
        if (token.startsWith("kill"))
            data.tokens.computeIfAbsent(me.id, k -> new HashSet<>()).remove(token.substring(4));
        else
            data.tokens.computeIfAbsent(me.id, k -> new HashSet<>()).add(token);
        return ok(one("token", "true"));
    }

    private Reply qrCode(JsonObject post) {
        User me = auth(BackendData.str(post, "username"), BackendData.str(post, "password"));
        if (me == null)
            return unauthorized();
        String raw = BackendData.str(post, "raw");
        if (raw == null || raw.isEmpty())
            return ok(one("qrcode", "false"));
        data.qrCodes.computeIfAbsent(me.id, k -> new ArrayList<>()).add(raw);
        return ok(one("qrcode", "true"));
    }
}
