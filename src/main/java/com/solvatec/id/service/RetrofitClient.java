package com.solvatec.id.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client that every ApiUtils service uses: the given base URL, Gson for the
 * bodies.
 */
public class RetrofitClient {

    private RetrofitClient() {
    }

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
