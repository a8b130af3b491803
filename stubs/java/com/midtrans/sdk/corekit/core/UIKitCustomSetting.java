// Stand-in for the Midtrans SDK (corekit): settings of the payment UI (the stand-in draws no screens).
package com.midtrans.sdk.corekit.core;

public class UIKitCustomSetting {
    private boolean showPaymentStatus, skipCustomerDetailsPages;

    public void setShowPaymentStatus(boolean showPaymentStatus) {
        this.showPaymentStatus = showPaymentStatus;
    }

    public void setSkipCustomerDetailsPages(boolean skipCustomerDetailsPages) {
        this.skipCustomerDetailsPages = skipCustomerDetailsPages;
    }
}
