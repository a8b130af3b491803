/*
 * Shipping cost lookup: the map's entries are sent as form fields to rshipping, and the reply is
 * parsed into ShippingCalculationResponse.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.ShippingCalculationResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiShipping {
    @FormUrlEncoded
    @POST("rshipping")
    Call<ShippingCalculationResponse> getShippingPrice(@FieldMap HashMap<String, String> ShippingCalculation);

}
