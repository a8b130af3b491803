package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of products (rproduct) or the hits of a search (rsearchproduct). The
 * last key is the offset of the next page.
 */
public class ProductsResponse {

    @SerializedName("last_key")
    @Expose
    private String lastKey;
    @SerializedName("num_of_data")
    @Expose
    private int numOfData;
    @SerializedName("total_data")
    @Expose
    private int totalData;
    @SerializedName("data")
    @Expose
    private List<ProductsData> data = null;

    public String getLastKey() {
        return lastKey;
    }

    public int getNumOfData() {
        return numOfData;
    }

    public int getTotalData() {
        return totalData;
    }

    public List<ProductsData> getData() {
        return data;
    }
}
