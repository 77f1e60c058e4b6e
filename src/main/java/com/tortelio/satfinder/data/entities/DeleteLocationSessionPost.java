package com.tortelio.satfinder.data.entities;

// Delete a share location session post
public class DeleteLocationSessionPost {

    /**
     * These fields are private and have no getters, so only reflection-based serialization can
     * read id and token.
     */
    private final String id, token;

    public DeleteLocationSessionPost(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
