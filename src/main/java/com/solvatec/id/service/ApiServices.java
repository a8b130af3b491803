/*
 * Retrofit declarations for the customer account: login and logout, registration, profile reading
 * and update, and address management. Every method is a form-encoded POST. Its fields come either
 * from named parameters or from a map in which each entry becomes one field.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.AddressResponse;
import com.solvatec.id.data.response.ProfileTwoResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServices {

    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("token") String userLoginPOST);

    /**
     * register, register_new and register_socmed all post to wcustomer; they differ only in
     * whether the fields are fixed parameters or a map built by the caller.
     */
    @FormUrlEncoded
    @POST("wcustomer")
    Call<ResponseBody> register(@Field("customer_name") String customer_name, @Field("customer_phone") String customer_phone, @Field("customer_email") String customer_email, @Field("customer_password") String customer_password);

    @FormUrlEncoded
    @POST("wcustomer")
    Call<ResponseBody> register_new(@FieldMap HashMap<String, String> UserRegister);

    @FormUrlEncoded
    @POST("wcustomer")
    Call<ResponseBody> register_socmed(@FieldMap HashMap<String, String> UserRegisterSocMed);

    @FormUrlEncoded
    @POST("v2/wprofile")
    Call<ResponseBody> profile_update(@FieldMap HashMap<String, String> UserUpdate);

    @FormUrlEncoded
    @POST("wupaddress")
    Call<ResponseBody> EditAddress(@FieldMap HashMap<String, String> UserUpAddressUpdate);

    /**
     * profile and getAlladdress parse the reply into typed responses, while the other methods
     * return the raw body for the caller to read.
     */
    @FormUrlEncoded
    @POST("rprofile")
    Call<ProfileTwoResponse> profile(@Field("token") String api_token);

    @FormUrlEncoded
    @POST("raddress")
    Call<AddressResponse> getAlladdress(@Field("token") String api_token);

    @FormUrlEncoded
    @POST("waddress")
    Call<ResponseBody> addAddress(@FieldMap HashMap<String, String> addAddress);

    @FormUrlEncoded
    @POST("wdeladdress")
    Call<ResponseBody> DeleteAddress(@FieldMap HashMap<String, String> DeleteAddress);

    /**
     * Posts to the same waddress endpoint as addAddress, with a field map built by the caller.
     */
    @FormUrlEncoded
    @POST("waddress")
    Call<ResponseBody> getOneAddress(@FieldMap HashMap<String, String> UpAddress);

    @FormUrlEncoded
    @POST("logout")
    Call<ResponseBody> logout(@Field("token") String userLogoutPOST);

}
