// Stand-in for the Midtrans SDK (corekit): a payer's address.
package com.midtrans.sdk.corekit.models;

/**
 * Only setters here; the SDK's UserAddress also has getters.
 */
public class UserAddress {
    private String address, city, zipcode, country;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
