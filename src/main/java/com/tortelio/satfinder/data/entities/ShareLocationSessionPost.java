/*
 * Immutable request body for creating a shared-location session: credentials, the id, a session
 * name and from/to bounds, all strings with no validation here.
 */
package com.tortelio.satfinder.data.entities;

// Share vehicle location and create a session post
public class ShareLocationSessionPost {

    private final String username, password, id, session_name, from, to;

    /**
     * Six String parameters in a fixed order; mixing up id and session_name, or from and to, still
     * compiles.
     */
    public ShareLocationSessionPost(String username, String password,
                                    String id, String session_name, String from, String to) {
        this.username = username;
        this.password = password;
        this.id = id;
        this.session_name = session_name;
        this.from = from;
        this.to = to;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getId() {
        return id;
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
