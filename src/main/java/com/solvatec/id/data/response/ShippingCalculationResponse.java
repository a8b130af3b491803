/*
 * Gson reads the delivery cost from "data" into the nested Data, where it is reached through
 * getData().getTotalShippingPrice().
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a delivery cost (rshipping).
 */
public class ShippingCalculationResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Held as an int, so a body without this key leaves it at 0.
         */
        @SerializedName("total_shipping_price")
        @Expose
        private int totalShippingPrice;

        public int getTotalShippingPrice() {
            return totalShippingPrice;
        }
    }
}
