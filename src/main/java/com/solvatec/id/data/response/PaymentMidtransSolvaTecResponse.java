/*
 * Holds one payment record carried as JSON. Gson @SerializedName annotations bind each snake_case
 * key to a field, and the class adds only a constructor that takes every field plus a getter and
 * setter per field, with no validation or derived values. Data enters either through Gson, which
 * writes the fields directly by reflection, or through the constructor, after which the accessors
 * read or replace single fields of that one instance. The product list holds OrderResponse.Product
 * elements, so its JSON items are shaped by that class and not by the inner Product declared here.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no no-argument constructor, so when Gson parses JSON into this type it falls back to
 * creating the instance without running any constructor or field initializer. Fields whose keys
 * are absent from the JSON then stay null for Strings and 0 for ints.
 */
public class PaymentMidtransSolvaTecResponse {

    /**
     * The element type is OrderResponse.Product, not the inner Product further down. A response
     * without a "product" key leaves this null rather than an empty list, and iterating it
     * unchecked would throw NullPointerException.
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
    /**
     * The value is read from "dos_id" and kept as an opaque String. Nothing here parses or checks
     * it.
     */
    @SerializedName("dos_id")
    @Expose
    private String dosId;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    /**
     * Read from "pickup_lang". Like pickupLat it is kept as a String, so no numeric parsing or
     * range check happens on either coordinate value.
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
     * pmShipping and pmTotalAdm are ints. A missing key leaves 0, and Gson's int reading rejects a
     * value with a fraction, such as 12.5, with an exception rather than truncating it.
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
    @SerializedName("pm_trans_code")
    @Expose
    private String pmTransCode;
    @SerializedName("mid_order_id")
    @Expose
    private String midOrderId;
    @SerializedName("mid_transaction_id")
    @Expose
    private String midTransactionId;
    @SerializedName("mid_expire_time")
    @Expose
    private String midExpireTime;
    /**
     * The JSON key is "mid_instruction_url" while the field and its accessors are named
     * midPdfLink. Renaming the field leaves parsing unchanged, but editing the annotation string
     * changes which key is read.
     */
    @SerializedName("mid_instruction_url")
    @Expose
    private String midPdfLink;

    /**
     * Arguments are positional and nearly all Strings, so two swapped values still compile and
     * land in the wrong fields. Here product comes after pmTransCode and before the four mid*
     * values, which differs from the field order above. The list is stored as the given reference,
     * so later changes the caller makes to it show through getProduct.
     */
    public PaymentMidtransSolvaTecResponse(String token, String orderReceiver, String orderType, String agencyId, String dosId, String pickupAddress, String pickupLang, String pickupLat, String cityId, String cityName, String pickupId, String regionId, String regionName, String pickupTime, String pickupDate, int pmShipping, int pmTotalAdm, String pmDate, String pmStatus, String pmType, String pmVendor, String pmTransCode, List<OrderResponse.Product> product,String midOrderId, String midTransactionId, String midExpireTime , String midPdfLink) {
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
        this.midOrderId = midOrderId;
        this.midTransactionId = midTransactionId;
        this.midExpireTime = midExpireTime;
        this.midPdfLink = midPdfLink;
    }

    /**
     * Returns whatever was bound to "mid_instruction_url". It is null when Gson built the object
     * from JSON lacking that key.
     */
    public String getMidPdfLink() {
        return midPdfLink;
    }

    public void setMidPdfLink(String midPdfLink) {
        this.midPdfLink = midPdfLink;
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
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's product list too.
     */
    public List<OrderResponse.Product> getProduct() {
        return product;
    }

    /**
     * Keeps the caller's list reference as is; passing null puts the field back in the state a
     * response without "product" produces.
     */
    public void setProduct(List<OrderResponse.Product> product) {
        this.product = product;
    }

    public String getMidOrderId() {
        return midOrderId;
    }

    public void setMidOrderId(String midOrderId) {
        this.midOrderId = midOrderId;
    }

    public String getMidTransactionId() {
        return midTransactionId;
    }

    public void setMidTransactionId(String midTransactionId) {
        this.midTransactionId = midTransactionId;
    }

    public String getMidExpireTime() {
        return midExpireTime;
    }

    public void setMidExpireTime(String midExpireTime) {
        this.midExpireTime = midExpireTime;
    }

    /**
     * A non-static inner class, so an instance created in code needs an enclosing
     * PaymentMidtransSolvaTecResponse. Editing it does not change how the product list above is
     * read.
     */
    public class Product {

        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * price, priceDiskon and priceDiskonPersen are three independent ints read from their own
         * keys. Nothing here computes one from another or keeps them consistent.
         */
        @SerializedName("price")
        @Expose
        private int price;
        @SerializedName("price_diskon")
        @Expose
        private int priceDiskon;
        @SerializedName("price_diskon_persen")
        @Expose
        private int priceDiskonPersen;
        /**
         * A missing "qty" key leaves 0. A fractional value is rejected by Gson's int parsing
         * rather than rounded.
         */
        @SerializedName("qty")
        @Expose
        private int qty;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPriceDiskon() {
            return priceDiskon;
        }

        public void setPriceDiskon(int priceDiskon) {
            this.priceDiskon = priceDiskon;
        }

        public int getPriceDiskonPersen() {
            return priceDiskonPersen;
        }

        public void setPriceDiskonPersen(int priceDiskonPersen) {
            this.priceDiskonPersen = priceDiskonPersen;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

    }

}
