/*
 * Builds a new Retrofit service on every call and reads the base URL at that moment. Setting the
 * system property before a screen starts therefore redirects that screen's requests, while
 * requests already made keep the old address. Gson maps the JSON bodies to the model classes.
 */
package com.TalraVan.TalraVanDuongSinh.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. Its base URL is the setting "api.base.url" (a system property), by
 * default the API server on this machine.
 */
public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static ApiService getApiService() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks touch views, so they run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Each callback is queued on the main looper, so it runs only when that
                        // looper processes its messages.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
