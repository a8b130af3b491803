/*
 * Carries one DOS record decoded by Gson: nine private String fields, each tied to a DOS_-prefixed
 * JSON key by @SerializedName and reached through a getter and setter pair. The getters return the
 * stored references as they are and the setters overwrite them with no checks, so null or absent
 * keys reach callers as null values. Every field, the agency key included, is text, and
 * Serializable lets an instance pass through Java serialization.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DOSData implements Serializable {



    @SerializedName("DOS_id")
    @Expose
    private String dOSId;
    @SerializedName("DOS_address")
    @Expose
    private String dOSAddress;
    /**
     * Coordinates arrive and stay as strings. Parsing them to numbers, and dealing with null or
     * bad values, is left to the caller.
     */
    @SerializedName("DOS_address_long")
    @Expose
    private String dOSAddressLong;
    @SerializedName("DOS_address_lat")
    @Expose
    private String dOSAddressLat;
    @SerializedName("DOS_city_id")
    @Expose
    private String dOSCityId;
    @SerializedName("DOS_region_id")
    @Expose
    private String dOSRegionId;
    @SerializedName("DOS_city_name")
    @Expose
    private String dOSCityName;
    @SerializedName("DOS_region_name")
    @Expose
    private String dOSRegionName;
    /**
     * The agency key is read and written like the other fields, with no format or presence check.
     */
    @SerializedName("DOS_agency_key")
    @Expose
    private String dOSAgencyKey;

    public String getDOSAddress() {
        return dOSAddress;
    }

    public void setDOSAddress(String dOSAddress) {
        this.dOSAddress = dOSAddress;
    }

    public String getDOSId() {
        return dOSId;
    }

    public void setDOSId(String dOSId) {
        this.dOSId = dOSId;
    }

    public String getDOSAddressLong() {
        return dOSAddressLong;
    }

    public void setDOSAddressLong(String dOSAddressLong) {
        this.dOSAddressLong = dOSAddressLong;
    }

    public String getDOSAddressLat() {
        return dOSAddressLat;
    }

    public void setDOSAddressLat(String dOSAddressLat) {
        this.dOSAddressLat = dOSAddressLat;
    }

    public String getDOSCityId() {
        return dOSCityId;
    }

    public void setDOSCityId(String dOSCityId) {
        this.dOSCityId = dOSCityId;
    }

    public String getDOSCityName() {
        return dOSCityName;
    }

    public void setDOSCityName(String dOSCityName) {
        this.dOSCityName = dOSCityName;
    }

    public String getDOSRegionId() {
        return dOSRegionId;
    }

    public void setDOSRegionId(String dOSRegionId) {
        this.dOSRegionId = dOSRegionId;
    }

    public String getDOSRegionName() {
        return dOSRegionName;
    }

    public void setDOSRegionName(String dOSRegionName) {
        this.dOSRegionName = dOSRegionName;
    }

    public String getDOSAgencyKey() {
        return dOSAgencyKey;
    }

    public void setDOSAgencyKey(String dOSAgencyKey) {
        this.dOSAgencyKey = dOSAgencyKey;
    }

}
