package com.solvatec.id.ui;

import android.util.Log;

import com.solvatec.id.data.response.ShippingCalculationResponse;
import com.solvatec.id.service.ApiShipping;
import com.solvatec.id.service.ApiUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one shipping price result, which calculate fills in asynchronously.
 */
public class ShippingCalculation {

    private ApiShipping mAPIService;
    private String TAG = "SHIPPING CALCULATION";
    private boolean calculating_status = false;
    private boolean calculating_failed = false;
    private int totalShipping = 0;


    /**
     * Returns calculation at once with its status and failed flag cleared, and the network callback
     * later sets its status and total, or its failed flag when no price came back. Until
     * isCalculating_status() is true, getTotalShipping() still holds the earlier value.
     */
    public ShippingCalculation calculate(double volume, String shipId, ShippingCalculation calculation) {
        calculation.setCalculating_status(false);
        calculation.setCalculating_failed(false);

        mAPIService = ApiUtils.getAPIServiceShippingCalculation();
        HashMap<String, String> map = new HashMap<>();

        map.put("agency_id", shipId);
        // The volume is sent in Java double form, so 1.5 becomes "1.5" and 2 becomes "2.0".
        map.put("total_volume", volume + "");

        mAPIService.getShippingPrice(map).enqueue(new Callback<ShippingCalculationResponse>() {
            @Override
            public void onResponse(Call<ShippingCalculationResponse> call, Response<ShippingCalculationResponse> response) {
                ShippingCalculationResponse shippingResponse = response.body();
                if (response.isSuccessful()) {
                    ShippingCalculationResponse.Data data = shippingResponse.getData();
                    calculation.setCalculating_status(true);
                    calculation.setTotalShipping(data.getTotalShippingPrice());
                } else {
                    Log.e(TAG, "Cannot Get Shipping CALCULATION" + response.toString());
                    calculation.setCalculating_failed(true);
                }
            }

            @Override
            public void onFailure(Call<ShippingCalculationResponse> call, Throwable t) {
                Log.e(TAG, "Can't load Address: " + t.getMessage());
                calculation.setCalculating_failed(true);
            }
        });

        // This runs before the reply arrives, so it logs the total calculation held before the
        // request.
        Log.e(TAG, "SHIPPPP " + calculation.toString());

        return calculation;
    }

    public int getTotalShipping() {
        return totalShipping;
    }

    public void setTotalShipping(int totalShipping) {
        this.totalShipping = totalShipping;
    }

    public boolean isCalculating_status() {
        return calculating_status;
    }

    public void setCalculating_status(boolean status) {
        this.calculating_status = status;
    }

    public boolean isCalculating_failed() {
        return calculating_failed;
    }

    public void setCalculating_failed(boolean failed) {
        this.calculating_failed = failed;
    }

    @Override
    public String toString() {
        return "ShippingCalculation{" + "totalShipping=" + totalShipping + ", calculating_status=" + calculating_status + '}';
    }
}
