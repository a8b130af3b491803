/*
 * Product catalogue requests: a form-encoded search, listings fetched by full URL or by query map,
 * and a DOS list fetch.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.DOSResponse;
import com.solvatec.id.data.response.ProductsResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiProducts {

    @FormUrlEncoded
    @POST("rsearchproduct")
    Call<ProductsResponse> searchProduct(@FieldMap HashMap<String, String> SearchQuery);
    @GET
    Call<ProductsResponse> getProductsList(@Url String url);

    /**
     * Each map entry becomes a query parameter, so a map with key k and value v requests
     * rproduct?k=v.
     */
    @GET("rproduct")
    Call<ProductsResponse> getAllProducts(@QueryMap HashMap<String, String> options);

    @GET
    Call<DOSResponse> getDOSLIST(@Url String url);

}
