// Stand-in for the Midtrans SDK (corekit): one line of a payment.
package com.midtrans.sdk.corekit.models;

public class ItemDetails {
    private final String id, name;
    private final double price;
    private final int quantity;

    public ItemDetails(String id, double price, int quantity, String name) {
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.name = name;
    }
}
