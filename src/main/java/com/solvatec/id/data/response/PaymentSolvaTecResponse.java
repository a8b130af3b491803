/*
 * Holds one payment record bound to JSON keys, the same set PaymentMidtransSolvaTecResponse uses
 * minus its four mid_* entries. Gson @SerializedName annotations map each snake_case key to a
 * field. Otherwise the class offers one constructor taking every field and a plain getter and
 * setter per field. Gson fills the fields by reflection when parsing, while other code can build
 * an instance through the constructor. No value is validated, converted or derived.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lacking a no-argument constructor, instances parsed by Gson are created without running any
 * constructor or initializer. Absent keys therefore leave Strings null and ints 0.
 */
public class PaymentSolvaTecResponse {

    /**
     * Elements are OrderResponse.Product. Without a "product" key this stays null rather than
     * becoming an empty list, so code iterating it has to handle null.
     */
    @SerializedName("product")
    @Expose
    private List<OrderResponse.Product> product = null;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("order_receiver")
    @Expose
    private String orderReceiver;
    @SerializedName("order_type")
    @Expose
    private String orderType;
    @SerializedName("agency_id")
    @Expose
    private String agencyId;
    @SerializedName("dos_id")
    @Expose
    private String dosId;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    /**
     * pickup_lang and pickup_lat are both kept as Strings, so a non-numeric coordinate passes
     * through unchanged and no range check is applied.
     */
    @SerializedName("pickup_lang")
    @Expose
    private String pickupLang;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("pickup_id")
    @Expose
    private String pickupId;
    @SerializedName("region_id")
    @Expose
    private String regionId;
    @SerializedName("region_name")
    @Expose
    private String regionName;
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("pickup_date")
    @Expose
    private String pickupDate;
    /**
     * Both amounts are ints. A JSON value such as 12.5 makes Gson throw instead of truncating, and
     * a missing key yields 0.
     */
    @SerializedName("pm_shipping")
    @Expose
    private int pmShipping;
    @SerializedName("pm_total_adm")
    @Expose
    private int pmTotalAdm;
    @SerializedName("pm_date")
    @Expose
    private String pmDate;
    @SerializedName("pm_status")
    @Expose
    private String pmStatus;
    @SerializedName("pm_type")
    @Expose
    private String pmType;
    @SerializedName("pm_vendor")
    @Expose
    private String pmVendor;
    /**
     * pmTransCode is the last JSON-bound field. Unlike the Midtrans response, no order id,
     * transaction id, expiry or instruction link is read.
     */
    @SerializedName("pm_trans_code")
    @Expose
    private String pmTransCode;

    /**
     * Parameters are positional and mostly Strings, so swapped arguments compile silently. product
     * is the final parameter here, while it is the first field declared. The list reference is
     * kept, not copied.
     */
    public PaymentSolvaTecResponse(String token, String orderReceiver, String orderType, String agencyId, String dosId, String pickupAddress, String pickupLang, String pickupLat, String cityId, String cityName, String pickupId, String regionId, String regionName, String pickupTime, String pickupDate, int pmShipping, int pmTotalAdm, String pmDate, String pmStatus, String pmType, String pmVendor, String pmTransCode, List<OrderResponse.Product> product) {
        this.token = token;
        this.orderReceiver = orderReceiver;
        this.orderType = orderType;
        this.agencyId = agencyId;
        this.dosId = dosId;
        this.pickupAddress = pickupAddress;
        this.pickupLang = pickupLang;
        this.pickupLat = pickupLat;
        this.cityId = cityId;
        this.cityName = cityName;
        this.pickupId = pickupId;
        this.regionId = regionId;
        this.regionName = regionName;
        this.pickupTime = pickupTime;
        this.pickupDate = pickupDate;
        this.pmShipping = pmShipping;
        this.pmTotalAdm = pmTotalAdm;
        this.pmDate = pmDate;
        this.pmStatus = pmStatus;
        this.pmType = pmType;
        this.pmVendor = pmVendor;
        this.pmTransCode = pmTransCode;
        this.product = product;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderReceiver() {
        return orderReceiver;
    }

    public void setOrderReceiver(String orderReceiver) {
        this.orderReceiver = orderReceiver;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getDosId() {
        return dosId;
    }

    public void setDosId(String dosId) {
        this.dosId = dosId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupLang() {
        return pickupLang;
    }

    public void setPickupLang(String pickupLang) {
        this.pickupLang = pickupLang;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(String pickupLat) {
        this.pickupLat = pickupLat;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPickupId() {
        return pickupId;
    }

    public void setPickupId(String pickupId) {
        this.pickupId = pickupId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    /**
     * Returns 0 both for a real zero and for a response that carried no "pm_shipping" key, so the
     * two cannot be told apart here.
     */
    public int getPmShipping() {
        return pmShipping;
    }

    public void setPmShipping(int pmShipping) {
        this.pmShipping = pmShipping;
    }

    public int getPmTotalAdm() {
        return pmTotalAdm;
    }

    public void setPmTotalAdm(int pmTotalAdm) {
        this.pmTotalAdm = pmTotalAdm;
    }

    public String getPmDate() {
        return pmDate;
    }

    public void setPmDate(String pmDate) {
        this.pmDate = pmDate;
    }

    public String getPmStatus() {
        return pmStatus;
    }

    public void setPmStatus(String pmStatus) {
        this.pmStatus = pmStatus;
    }

    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public String getPmVendor() {
        return pmVendor;
    }

    public void setPmVendor(String pmVendor) {
        this.pmVendor = pmVendor;
    }

    public String getPmTransCode() {
        return pmTransCode;
    }

    public void setPmTransCode(String pmTransCode) {
        this.pmTransCode = pmTransCode;
    }

    /**
     * Hands back the stored list itself, so mutating it changes this object. The result may be
     * null.
     */
    public List<OrderResponse.Product> getProduct() {
        return product;
    }

    /**
     * Stores the given reference directly; null is accepted.
     */
    public void setProduct(List<OrderResponse.Product> product) {
        this.product = product;
    }

}
