package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the signed-in user's saved addresses (raddress). "data" is null when there are
 * none.
 */
public class AddressResponse {

    @SerializedName("data")
    @Expose
    private List<AddressData> data = null;

    public List<AddressData> getData() {
        return data;
    }
}
