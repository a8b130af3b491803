/*
 * Retrofit endpoints for a customer's orders: listing, order details, cancellation and upload of a
 * transfer proof image. All of them are POST requests, and most carry the user's token as a form
 * field.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.DetOrder.DetailOrderResponse;
import com.solvatec.id.data.response.MyOrderResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiMyOrder {

    @FormUrlEncoded
    @POST("rordercustomer")
    Call<MyOrderResponse> getMyOrderPOST(@Field("token") String token);

    /**
     * Multipart request: the image part plus four named text parts, each passed as a RequestBody
     * so that no converter touches them.
     */
    @Multipart
    @POST("wtransferproof")
    Call<ResponseBody> postImage(@Part MultipartBody.Part image, @Part("token")RequestBody token, @Part("order_number")RequestBody order_number, @Part("order_id")RequestBody order_id, @Part("description")RequestBody description);

    @FormUrlEncoded
    @POST
    Call<MyOrderResponse> getOrderUrl(@Url String url, @Field("token") String token);

    @FormUrlEncoded
    @POST("wcancelorder")
    Call<ResponseBody> CancelMyOrder(@FieldMap HashMap<String, String> CancelMyOrder);

    @FormUrlEncoded
    @POST("rdetordercustomer")
    Call<ResponseBody> getMyOrderDetPOST(@Field("order_key") String order_key, @Field("token") String token);

    /**
     * Same endpoint as getMyOrderDetPOST, but the fields come from a map and the reply is parsed
     * into DetailOrderResponse instead of being returned raw.
     */
    @FormUrlEncoded
    @POST("rdetordercustomer")
    Call<DetailOrderResponse> getMyOrderDetPOSTMap(@FieldMap HashMap<String, String> DetOrder);

}
