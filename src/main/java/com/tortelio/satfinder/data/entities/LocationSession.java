/*
 * Immutable description of a shared-location session, with its id, token, name and from/to bounds
 * all kept as strings. Nothing here checks that from precedes to.
 */
package com.tortelio.satfinder.data.entities;

public class LocationSession {

    /**
     * from and to are plain strings, so ordering or format checks belong to whoever reads them.
     */
    private final String id, token, session_name, from, to;

    public LocationSession(String id, String token, String session_name,
                    String from, String to) {

        this.id = id;
        this.token = token;
        this.session_name = session_name;
        this.from = from;
        this.to = to;

    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getSession_name() {
        return session_name;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

}
