/*
 * Holds the Midtrans merchant client key and the merchant checkout URL as constants for the
 * payment setup.
 */
package com.solvatec.id.midtrans;

public class MidtransConfig {

    public static final String MERCHANT_CLIENT_KEY = "YOUR_MIDTRANS_CLIENT_KEY";
    public static final String MERCHANT_BASE_CHECKOUT_URL = "http://merchant.example/midtrans/examples/charge/index.php";

}
