/*
 * Carries a username and password in two private final fields with no getters, so only reflection,
 * such as a JSON serializer, can read them.
 */
package com.tortelio.satfinder.data.entities;

// Username and password API post
public class Credentials {

    private final String username, password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
