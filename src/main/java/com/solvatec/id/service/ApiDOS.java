/*
 * Retrofit declarations for DOS list data; both methods send a GET to the full URL the caller
 * supplies.
 */
package com.solvatec.id.service;

import com.solvatec.id.data.response.DOSResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiDOS {

    @GET
    Call<DOSResponse> getDOSList(@Url String url);

    @GET
    Call<DOSResponse> getDOSListDua(@Url String url);
}
