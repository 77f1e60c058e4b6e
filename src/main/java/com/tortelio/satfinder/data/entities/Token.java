/*
 * Bundles a username, password and token string into three final fields with no getters, so they
 * can only be read through reflection.
 */
package com.tortelio.satfinder.data.entities;

// Firebase token API post
public class Token {

    private final String username, password, token;

    public Token(String username, String password, String token) {
        this.username = username;
        this.password = password;
        this.token = token;
    }
}
