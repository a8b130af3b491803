/*
 * Order submission: each method POSTs its argument as the request body through the client's
 * converter, and the Midtrans variant goes to the v2 path.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.PaymentSolvaTecResponse;
import com.solvatec.id.data.response.PaymentMidtransSolvaTecResponse;
import com.solvatec.id.data.response.PaymentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiOrder {

    @POST("worder")
    Call<PaymentResponse> PushOrder(@Body PaymentSolvaTecResponse order);

    @POST("v2/worder")
    Call<PaymentResponse> PushOrderMidtrans(@Body PaymentMidtransSolvaTecResponse order);

}
