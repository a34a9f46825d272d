/*
 * Each call builds a new Retrofit instance from the value BASE_URL holds at that moment, and Gson
 * turns JSON bodies into the response types.
 */
package com.live.building.master.mod.Utils;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. Callbacks run on the main looper, as Retrofit
 * does on a device.
 */
public class ApiClient {

    /**
     * Where the ad configuration server answers; ApiInterface's path is appended to it. The start
     * and the tests point it at a server on this machine.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() throws UnsupportedEncodingException {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end in a slash, so any new value for BASE_URL
        // needs the trailing slash too.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
