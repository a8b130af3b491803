/*
 * Holds one address record as Gson maps it from JSON, with each private field bound to a
 * snake_case key through @SerializedName and read or replaced through a plain getter and setter
 * pair. No method validates or converts anything, so every value stays the exact string received,
 * including the coordinates and the city and region identifiers. A key missing from the JSON
 * leaves its field null. Implementing Serializable lets an instance be written with Java
 * serialization, which works because every field is a String.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressData implements Serializable {


    @SerializedName("addr_id")
    @Expose
    private String addrId;
    @SerializedName("addr_name")
    @Expose
    private String addrName;
    @SerializedName("addr_receiver")
    @Expose
    private String addrReceiver;
    @SerializedName("addr_full_address")
    @Expose
    private String addrFullAddress;
    /**
     * Longitude and latitude are kept as text, so a caller that needs numbers must parse them and
     * handle null or malformed values itself.
     */
    @SerializedName("addr_long")
    @Expose
    private String addrLong;
    @SerializedName("addr_lat")
    @Expose
    private String addrLat;
    @SerializedName("addr_city_id")
    @Expose
    private String addrCityId;
    @SerializedName("addr_region_id")
    @Expose
    private String addrRegionId;
    @SerializedName("addr_city_name")
    @Expose
    private String addrCityName;
    @SerializedName("addr_region_name")
    @Expose
    private String addrRegionName;

    public String getAddrReceiver() {
        return addrReceiver;
    }

    /**
     * Unlike the other fields, addrId has a getter but no setter, so it is only ever filled when
     * the object is decoded from JSON or restored by Java deserialization.
     */
    public String getAddrId() {
        return addrId;
    }

    public void setAddrReceiver(String addrReceiver) {
        this.addrReceiver = addrReceiver;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrFullAddress() {
        return addrFullAddress;
    }

    public void setAddrFullAddress(String addrFullAddress) {
        this.addrFullAddress = addrFullAddress;
    }

    public String getAddrLong() {
        return addrLong;
    }

    public void setAddrLong(String addrLong) {
        this.addrLong = addrLong;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrCityId() {
        return addrCityId;
    }

    public void setAddrCityId(String addrCityId) {
        this.addrCityId = addrCityId;
    }

    public String getAddrRegionId() {
        return addrRegionId;
    }

    public void setAddrRegionId(String addrRegionId) {
        this.addrRegionId = addrRegionId;
    }

    public String getAddrCityName() {
        return addrCityName;
    }

    public void setAddrCityName(String addrCityName) {
        this.addrCityName = addrCityName;
    }

    public String getAddrRegionName() {
        return addrRegionName;
    }

    public void setAddrRegionName(String addrRegionName) {
        this.addrRegionName = addrRegionName;
    }
}
