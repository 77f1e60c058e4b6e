// Stand-in for the fleet-tracking backend (which also commands the trackers in the vehicles); not the
// real server. This file computes history and reports from the stored tracks, events and geofences,
// each time of day repeated on every day of the requested range.
package server;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BackendReports {

    static class Fix {
        LocalDateTime time;
        BackendData.TrackPoint point;
    }

    static class Occurrence {
        LocalDateTime time;
        BackendData.Event event;
        BackendData.Vehicle vehicle;
    }

    private final BackendData data;

    BackendReports(BackendData data) {
        this.data = data;
    }

    /** Parses the app's yyyyMMddHHmmss text; missing trailing digits count as zeros. */
    static LocalDateTime parseDate(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() < 8)
            throw new IllegalArgumentException("bad date " + text);
        digits = (digits + "000000").substring(0, 14);
        return LocalDateTime.of(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)),
                Integer.parseInt(digits.substring(6, 8)), Integer.parseInt(digits.substring(8, 10)),
                Integer.parseInt(digits.substring(10, 12)), Integer.parseInt(digits.substring(12, 14)));
    }

    private static List<LocalDate> days(LocalDateTime from, LocalDateTime to) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1))
            days.add(d);
        return days;
    }

    private static boolean inRange(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        return !t.isBefore(from) && !t.isAfter(to);
    }

    static List<Fix> fixes(BackendData.Vehicle v, LocalDateTime from, LocalDateTime to) {
        List<Fix> result = new ArrayList<>();
        for (LocalDate day : days(from, to))
            for (BackendData.TrackPoint p : v.track) {
                LocalDateTime t = day.atTime(p.time);
                if (inRange(t, from, to)) {
                    Fix f = new Fix();
                    f.time = t;
                    f.point = p;
                    result.add(f);
                }
            }
        return result;
    }

    List<Occurrence> occurrences(List<BackendData.Vehicle> vehicles, LocalDateTime from, LocalDateTime to) {
        List<Occurrence> result = new ArrayList<>();
        for (LocalDate day : days(from, to))
            for (BackendData.Event e : data.events)
                for (BackendData.Vehicle v : vehicles)
                    if (e.serial.equals(v.serial) && inRange(day.atTime(e.time), from, to)) {
                        Occurrence o = new Occurrence();
                        o.time = day.atTime(e.time);
                        o.event = e;
                        o.vehicle = v;
                        result.add(o);
                    }
        result.sort((a, b) -> a.time.compareTo(b.time));
        return result;
    }

    private static String time(LocalDateTime t) {
        return BackendData.DATE_TIME.format(t);
    }

    private static boolean sameDay(Fix a, Fix b) {
        return a.time.toLocalDate().equals(b.time.toLocalDate());
    }

    private static double distance(List<Fix> fixes) {
        double km = 0;
        for (int i = 1; i < fixes.size(); i++)
            if (sameDay(fixes.get(i - 1), fixes.get(i)))
                km += BackendData.distanceKm(fixes.get(i - 1).point.lat, fixes.get(i - 1).point.lng,
                        fixes.get(i).point.lat, fixes.get(i).point.lng);
        return km;
    }

    private static String duration(Duration d) {
        long s = d.getSeconds();
        return (s / 86400) + " days, " + (s % 86400 / 3600) + " hours, " + (s % 3600 / 60) + " minutes, "
                + (s % 60) + " seconds";
    }

    List<Map<String, String>> history(BackendData.Vehicle v, LocalDateTime from, LocalDateTime to) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Fix f : fixes(v, from, to)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("time", time(f.time));
            row.put("speed", String.valueOf(f.point.speed));
            row.put("lat", String.valueOf(f.point.lat));
            row.put("lng", String.valueOf(f.point.lng));
            rows.add(row);
        }
        return rows;
    }

    List<Map<String, String>> report(BackendData.Vehicle v, int type, LocalDateTime from, LocalDateTime to) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<Fix> fixes = fixes(v, from, to);
        List<BackendData.Vehicle> one = new ArrayList<>();
        one.add(v);
        switch (type) {
            case 1:
                for (Occurrence o : occurrences(one, from, to)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(rows.size() + 1));
                    row.put("device", v.name);
                    row.put("time", time(o.time));
                    row.put("lat", String.valueOf(o.event.lat));
                    row.put("lng", String.valueOf(o.event.lng));
                    row.put("address", data.nearestPlace(o.event.lat, o.event.lng));
                    row.put("alarm_type", o.event.type);
                    rows.add(row);
                }
                break;
            case 2: {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Occurrence o : occurrences(one, from, to))
                    counts.merge(time(o.time).substring(0, 13) + ":00", 1, Integer::sum);
                for (Map.Entry<String, Integer> c : counts.entrySet()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("count", String.valueOf(c.getValue()));
                    row.put("time", c.getKey());
                    rows.add(row);
                }
                break;
            }
            case 3:
                for (Fix f : fixes)
                    if (f.point.speed > v.speedLimit) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("id", String.valueOf(rows.size() + 1));
                        row.put("device", v.name);
                        row.put("time", time(f.time));
                        row.put("lat", String.valueOf(f.point.lat));
                        row.put("lng", String.valueOf(f.point.lng));
                        row.put("address", data.nearestPlace(f.point.lat, f.point.lng));
                        row.put("speed", String.valueOf(f.point.speed));
                        rows.add(row);
                    }
                break;
            case 4:
                for (int i = 0; i < fixes.size(); i++) {
                    if (fixes.get(i).point.speed != 0)
                        continue;
                    int end = i;
                    while (end + 1 < fixes.size() && fixes.get(end + 1).point.speed == 0
                            && sameDay(fixes.get(i), fixes.get(end + 1)))
                        end++;
                    Fix first = fixes.get(i);
                    Fix last = end + 1 < fixes.size() && sameDay(first, fixes.get(end + 1)) ? fixes.get(end + 1) : fixes.get(end);
                    if (last.time.isAfter(first.time))
                        rows.add(stop(rows.size() + 1, first.point.lat, first.point.lng, first.time, last.time));
                    i = end;
                }
                break;
            case 5:
                for (LocalDate day : days(from, to))
                    for (BackendData.Zone z : data.zones)
                        if (z.serial.equals(v.serial) && inRange(day.atTime(z.from), from, to))
                            rows.add(stop(rows.size() + 1, z.lat, z.lng, day.atTime(z.from), day.atTime(z.to)));
                break;
            case 6: {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("name", v.name);
                row.put("distanceval", String.format(Locale.US, "%.2f", distance(fixes)));
                rows.add(row);
                break;
            }
            case 7: {
                long seconds = 0;
                for (int i = 1; i < fixes.size(); i++)
                    if (fixes.get(i - 1).point.speed > 0 && sameDay(fixes.get(i - 1), fixes.get(i)))
                        seconds += Duration.between(fixes.get(i - 1).time, fixes.get(i).time).getSeconds();
                Map<String, String> row = new LinkedHashMap<>();
                row.put("time", "Days : " + seconds / 86400 + " Hours : " + seconds % 86400 / 3600
                        + " Minutes : " + seconds % 3600 / 60);
                rows.add(row);
                break;
            }
            case 8:
                if (!fixes.isEmpty()) {
                    Fix first = fixes.get(0);
                    Fix last = fixes.get(fixes.size() - 1);
                    int highest = 0;
                    for (Fix f : fixes)
                        highest = Math.max(highest, f.point.speed);
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("start_time", time(first.time));
                    row.put("end_time", time(last.time));
                    row.put("start_address", data.nearestPlace(first.point.lat, first.point.lng));
                    row.put("end_address", data.nearestPlace(last.point.lat, last.point.lng));
                    row.put("start_lat", String.valueOf(first.point.lat));
                    row.put("start_lng", String.valueOf(first.point.lng));
                    row.put("end_lat", String.valueOf(last.point.lat));
                    row.put("end_lng", String.valueOf(last.point.lng));
                    row.put("highest_speed", String.valueOf(highest));
                    row.put("total_distance", String.format(Locale.US, "%.2f", distance(fixes)));
                    rows.add(row);
                }
                break;
            case 10: {
                Double max = null, low = null;
                for (Fix f : fixes)
                    if (f.point.temperature != null) {
                        max = max == null ? f.point.temperature : Math.max(max, f.point.temperature);
                        low = low == null ? f.point.temperature : Math.min(low, f.point.temperature);
                    }
                if (max != null) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("max", String.format(Locale.US, "%.1f", max));
                    row.put("low", String.format(Locale.US, "%.1f", low));
                    rows.add(row);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown report type " + type);
        }
        return rows;
    }

    List<Map<String, String>> alerts(List<BackendData.Vehicle> vehicles, LocalDateTime from, LocalDateTime to) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Occurrence o : occurrences(vehicles, from, to)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(rows.size() + 1));
            row.put("device", o.vehicle.name);
            row.put("time", time(o.time));
            row.put("lat", String.valueOf(o.event.lat));
            row.put("lng", String.valueOf(o.event.lng));
            row.put("alarm_type", o.event.type);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, String> stop(int id, double lat, double lng, LocalDateTime from, LocalDateTime to) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(id));
        row.put("lat", String.valueOf(lat));
        row.put("lng", String.valueOf(lng));
        row.put("from", time(from));
        row.put("to", time(to));
        row.put("time", duration(Duration.between(from, to)));
        row.put("address", data.nearestPlace(lat, lng));
        return row;
    }
}
