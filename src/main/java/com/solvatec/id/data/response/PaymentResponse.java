/*
 * Gson fills the nested Data from the body's "data" object, and the order number is read through
 * getData().getOrderNumber(); getData() is null when the body has no "data" key.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a placed order (worder, v2/worder).
 */
public class PaymentResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("order_number")
        @Expose
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}
