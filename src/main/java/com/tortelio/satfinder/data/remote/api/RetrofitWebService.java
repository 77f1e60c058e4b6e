/*
 * Builds one Retrofit client per base URL on first request and caches it in a static map, so later
 * callers for the same URL share it. Each client adds JSON Accept and Content-Type headers to
 * every request, uses 30 s write and 60 s read timeouts, and converts bodies with Gson.
 */
package com.tortelio.satfinder.data.remote.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitWebService {

    /**
     * Read once when the class loads; the system property, when set, overrides the built-in
     * default.
     */
    private static final String BASE_URL = System.getProperty("satfinder.api", "https://api.fleet-tracking.example/");
    /**
     * Keyed by the exact URL string, so "x" and "x/" get separate clients.
     */
    private static final Map<String, RetrofitService> mServices = new HashMap<>();

    private static void instantiateService(String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Request URLs carry credentials, so nothing is logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // addHeader appends, so a request already carrying Content-Type ends up with
                    // two values rather than one.
                    request = request.newBuilder()
                            .addHeader("Accept", "application/json")
                            .addHeader("Content-Type", "application/json")
                            .build();
                    return chain.proceed(request);
                })
                .build();
        // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
        // otherwise.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mServices.put(url, retrofit.create(RetrofitService.class));
    }

    public static RetrofitService getService(String url) {
        if (mServices.get(url) == null)
            instantiateService(url);
        return mServices.get(url);
    }
    public static RetrofitService getService() {
        if (mServices.get(BASE_URL) == null)
            instantiateService(BASE_URL);
        return mServices.get(BASE_URL);
    }
}
