// Stand-in for the Midtrans SDK (uikit): sets up MidtransSDK with the context and the result callback. The stand-in
// shows no screens, so the key, merchant address, log, fonts and colours are taken and not used.
package com.midtrans.sdk.uikit;

import android.content.Context;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;

public class SdkUIFlowBuilder {
    private Context context;
    private TransactionFinishedCallback callback;

    public static SdkUIFlowBuilder init() {
        return new SdkUIFlowBuilder();
    }

    public SdkUIFlowBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkUIFlowBuilder setTransactionFinishedCallback(TransactionFinishedCallback callback) {
        this.callback = callback;
        return this;
    }

    public SdkUIFlowBuilder setClientKey(String clientKey) {
        return this;
    }

    public SdkUIFlowBuilder setMerchantBaseUrl(String merchantBaseUrl) {
        return this;
    }

    public SdkUIFlowBuilder enableLog(boolean enableLog) {
        return this;
    }

    public SdkUIFlowBuilder setDefaultText(String font) {
        return this;
    }

    public SdkUIFlowBuilder setSemiBoldText(String font) {
        return this;
    }

    public SdkUIFlowBuilder setBoldText(String font) {
        return this;
    }

    public SdkUIFlowBuilder setColorTheme(CustomColorTheme theme) {
        return this;
    }

    public void buildSDK() {
        MidtransSDK.getInstance().init(context, callback);
    }
}
