package com.solvatec.id.service;

import retrofit2.Retrofit;

public class ApiUtils {
    /** The shop backend: the system property solvatec.api.url, else the stub server on this machine. */
    public static final String BASE_URL = System.getProperty("solvatec.api.url", "http://127.0.0.1:2000/");
    public static final String BASE_URL_PRODUCTS = BASE_URL + "rproduct";
    public static final String BASE_URL_DOS = BASE_URL + "rdos";
    public static final String BASE_URL_MYORDER = BASE_URL;

    private ApiUtils() {
    }

    public static ApiServices getAPIService() {

        ApiServices services = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiServices.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiServices.class);

    }

    public static ApiProducts getAPIServiceProducts() {

        ApiProducts products = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiProducts.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiProducts.class);

    }


    public static ApiDOS getAPIServiceDOS() {

        ApiDOS dos = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiDOS.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiDOS.class);

    }

    public static ApiOrder getAPIServiceORDER() {

        ApiOrder order = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiOrder.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiOrder.class);

    }

    public static ApiMyOrder getAPIServiceMyORDER() {

        ApiMyOrder order = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiMyOrder.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiMyOrder.class);

    }


    public static ApiShipping getAPIServiceShippingCalculation() {

        ApiShipping shipping = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiShipping.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiShipping.class);

    }

    public static ApiNotif getAPINotif() {

        ApiNotif notif = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .build()
                .create(ApiNotif.class);

        return RetrofitClient.getClient(BASE_URL).create(ApiNotif.class);

    }

}
