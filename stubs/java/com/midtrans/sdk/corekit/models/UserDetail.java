// Stand-in for the Midtrans SDK (corekit): the payer, kept through LocalDataHandler.
package com.midtrans.sdk.corekit.models;

import java.util.ArrayList;

/**
 * Only setters here; the SDK's UserDetail also has getters for these fields.
 */
public class UserDetail {
    private String userFullName, email, phoneNumber, userId;
    private ArrayList<UserAddress> userAddresses;

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAddresses(ArrayList<UserAddress> userAddresses) {
        this.userAddresses = userAddresses;
    }
}
