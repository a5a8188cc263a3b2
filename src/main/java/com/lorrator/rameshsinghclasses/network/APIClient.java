/*
 * Builds the Retrofit service for APIInterface on first use and returns that one instance
 * afterwards; the method is synchronized, so two threads cannot each build one. JSON is mapped
 * with Gson, and every path resolves against Constants.BASE_URL.
 */
package com.lorrator.rameshsinghclasses.network;

import com.lorrator.rameshsinghclasses.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static APIInterface apiInterface;

    public static synchronized APIInterface getInstance() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(APIInterface.class);
        }
        return apiInterface;
    }
}
