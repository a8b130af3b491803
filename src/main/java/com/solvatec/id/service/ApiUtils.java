/*
 * Builds Retrofit service proxies for the API interfaces, all pointed at one backend base URL.
 * Each getter asks RetrofitClient for a client on BASE_URL and creates a fresh proxy for its
 * interface.
 */
package com.solvatec.id.service;

public class ApiUtils {
    /** The shop backend: the system property solvatec.api.url, else the stub server on this machine. */
    public static final String BASE_URL = System.getProperty("solvatec.api.url", "http://127.0.0.1:2000/");
    /**
     * Evaluated once when the class loads, so later changes to the system property do not reach
     * these values; with base B, this is B followed by rproduct.
     */
    public static final String BASE_URL_PRODUCTS = BASE_URL + "rproduct";
    public static final String BASE_URL_DOS = BASE_URL + "rdos";
    public static final String BASE_URL_MYORDER = BASE_URL;

    /**
     * Private constructor: the class offers only static members.
     */
    private ApiUtils() {
    }

    public static ApiServices getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(ApiServices.class);

    }

    public static ApiProducts getAPIServiceProducts() {

        return RetrofitClient.getClient(BASE_URL).create(ApiProducts.class);

    }


    public static ApiDOS getAPIServiceDOS() {

        return RetrofitClient.getClient(BASE_URL).create(ApiDOS.class);

    }

    public static ApiOrder getAPIServiceORDER() {

        return RetrofitClient.getClient(BASE_URL).create(ApiOrder.class);

    }

    public static ApiMyOrder getAPIServiceMyORDER() {

        return RetrofitClient.getClient(BASE_URL).create(ApiMyOrder.class);

    }


    public static ApiShipping getAPIServiceShippingCalculation() {

        return RetrofitClient.getClient(BASE_URL).create(ApiShipping.class);

    }

    public static ApiNotif getAPINotif() {

        return RetrofitClient.getClient(BASE_URL).create(ApiNotif.class);

    }

}
