// Stand-in for the Midtrans SDK (corekit): the payment service. No payment is made and no screen is shown: the flow
// answers through the builder's callback, posted on the main thread as a payment screen would on return. It answers
// unpaid ("pending", bank transfer) unless a test has called setAnswer.
package com.midtrans.sdk.corekit.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionResponse;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class MidtransSDK {
    private static final MidtransSDK instance = new MidtransSDK();
    private static String answerStatus, answerPaymentType;

    private Context context;
    private TransactionFinishedCallback callback;
    private UIKitCustomSetting uiKitCustomSetting;
    private TransactionRequest transactionRequest;

    public static MidtransSDK getInstance() {
        return instance;
    }

    /**
     * For tests: the next flows answer with this status ("success", "pending", "failed"; "canceled" and "invalid"
     * come without a response) and payment type ("bank_transfer", "echannel", "gopay", "credit_card").
     * A null status goes back to the default, "pending" by bank transfer.
     */
    public static void setAnswer(String status, String paymentType) {
        answerStatus = status;
        answerPaymentType = paymentType;
    }

    public void init(Context context, TransactionFinishedCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public void setUIKitCustomSetting(UIKitCustomSetting uiKitCustomSetting) {
        this.uiKitCustomSetting = uiKitCustomSetting;
    }

    public void setTransactionRequest(TransactionRequest transactionRequest) {
        this.transactionRequest = transactionRequest;
    }

    public void startPaymentUiFlow(Context context) {
        String status = answerStatus == null ? "pending" : answerStatus;
        String type = answerStatus == null ? "bank_transfer" : answerPaymentType;
        TransactionResponse response = null;
        if (!status.equals("canceled") && !status.equals("invalid")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            long now = System.currentTimeMillis();
            response = new TransactionResponse(type + " transaction is " + status, UUID.randomUUID().toString(),
                    transactionRequest.getOrderId(), String.valueOf(transactionRequest.getAmount()), type,
                    format.format(new Date(now)), status,
                    status.equals("pending") ? format.format(new Date(now + 24 * 60 * 60 * 1000L)) : null);
        }
        final TransactionResult result = new TransactionResult(response, status);
        final TransactionFinishedCallback callback = this.callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionFinished(result);
            }
        });
    }
}
