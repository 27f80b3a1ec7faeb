/*
 * Each call builds a new Retrofit that parses answers with Gson and returns RxJava Observables. An
 * empty guide.api property is ignored in favour of the caller's address, and whichever URL is
 * chosen must end in "/", or Retrofit's builder throws.
 */
package com.ralnonor.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service for a base URL. When the system property {@code guide.api} is set, every
 * request goes to that address instead of the one the caller names.
 */
public class ApiClient {

    public static final String API_PROPERTY = "guide.api";

    public static ApiService create(String baseUrl) {
        String override = System.getProperty(API_PROPERTY);
        return new Retrofit.Builder()
                .baseUrl(override != null && !override.isEmpty() ? override : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
