// Stand-in for the Midtrans SDK (corekit): what is to be paid, an order id and an amount with its lines.
package com.midtrans.sdk.corekit.core;

import com.midtrans.sdk.corekit.models.ItemDetails;

import java.util.List;

public class TransactionRequest {
    private final String orderId;
    private final double amount;
    private List<ItemDetails> itemDetails;

    public TransactionRequest(String orderId, double amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    public void setItemDetails(List<ItemDetails> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }
}
