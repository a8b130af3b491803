/*
 * Single form-encoded POST to wfcmtoken; each map entry becomes one field, and SolvaTecNotifOrder
 * fills the map with token and fcm_token.
 */
package com.solvatec.id.service;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiNotif {

    @FormUrlEncoded
    @POST("wfcmtoken")
    Call<ResponseBody> sendTokenToServer(@FieldMap HashMap<String, String> saveNotif);
}
