package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of drop-off stations (rdos). The
 * last key is the offset of the next page.
 */
public class DOSResponse {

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
    private List<DOSData> data = null;

    public String getLastKey() {
        return lastKey;
    }

    public int getNumOfData() {
        return numOfData;
    }

    public int getTotalData() {
        return totalData;
    }

    public List<DOSData> getData() {
        return data;
    }
}
