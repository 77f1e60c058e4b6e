package com.tortelio.satfinder;

import server.BackendServer;

/** Starts the backend stand-in once and points the app at it (RetrofitWebService reads satfinder.api). */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("satfinder.api", server.baseUrl());
        }
        return server;
    }
}
