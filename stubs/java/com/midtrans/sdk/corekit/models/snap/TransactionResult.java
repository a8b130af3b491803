// Stand-in for the Midtrans SDK (corekit): what the payment flow hands back; no response when it was canceled or invalid.
package com.midtrans.sdk.corekit.models.snap;

public class TransactionResult {
    private final TransactionResponse response;
    private final String status;

    public TransactionResult(TransactionResponse response, String status) {
        this.response = response;
        this.status = status;
    }

    public TransactionResponse getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public boolean isTransactionCanceled() {
        return "canceled".equals(status);
    }
}
