// Stand-in for the Midtrans SDK (corekit): the payment service's answer about one transaction.
package com.midtrans.sdk.corekit.models.snap;

import com.google.gson.Gson;

public class TransactionResponse {
    private final String statusMessage, transactionId, orderId, grossAmount, paymentType, transactionTime,
            transactionStatus, expiration;

    public TransactionResponse(String statusMessage, String transactionId, String orderId, String grossAmount,
                               String paymentType, String transactionTime, String transactionStatus, String expiration) {
        this.statusMessage = statusMessage;
        this.transactionId = transactionId;
        this.orderId = orderId;
        this.grossAmount = grossAmount;
        this.paymentType = paymentType;
        this.transactionTime = transactionTime;
        this.transactionStatus = transactionStatus;
        this.expiration = expiration;
    }

    public String getString() {
        return new Gson().toJson(this);
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    // A bank transfer's expiry is the bank's (BNI here); the other methods have their own.
    public String getBniExpiration() {
        return "bank_transfer".equals(paymentType) ? expiration : null;
    }

    /**
     * Always null in this stub, unlike the SDK, which gives a BCA transfer's expiry here.
     */
    public String getBcaExpiration() {
        return null;
    }

    public String getMandiriBillExpiration() {
        return "echannel".equals(paymentType) ? expiration : null;
    }

    public String getGopayExpiration() {
        return "gopay".equals(paymentType) ? expiration : null;
    }

    // The stand-in makes no payment instructions document.
    public String getPdfUrl() {
        return null;
    }
}
