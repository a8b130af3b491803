package com.solvatec.id.data.response.DetOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one order's detail (rdetordercustomer); callers read only the first entry.
 */
public class DetailOrderResponse {

    @SerializedName("data")
    @Expose
    private List<DetOrderData> data = null;

    public List<DetOrderData> getData() {
        return data;
    }
}
