/*
 * Bundles a username, password and raw scanned text into three final fields with no getters, so
 * they can only be read through reflection.
 */
package com.tortelio.satfinder.data.entities;

// Scanned QR code API post
public class QrModel {

    private final String username, password, raw;

    public QrModel(String username, String password, String raw) {
        this.username = username;
        this.password = password;
        this.raw = raw;
    }
}
