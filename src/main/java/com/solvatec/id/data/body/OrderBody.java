/*
 * Defines the JSON shape of an order for Gson: each field carries a snake_case key through
 * @SerializedName and @Expose, which matters when Gson is built to skip fields lacking that
 * annotation. An order holds owner, type, pickup location and schedule, city and region, the pm_
 * payment values and a list of nested Product line items under the key product. Values pass
 * through unchanged; no method validates, converts or derives one field from another.
 */
package com.solvatec.id.data.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBody {

    /**
     * The JSON keys in these annotations are what the other side reads, so renaming a Java field
     * is harmless but changing a key string changes the wire format.
     */
    @SerializedName("order_owner")
    @Expose
    private String orderOwner;
    @SerializedName("order_owner_name")
    @Expose
    private String orderOwnerName;
    @SerializedName("order_type")
    @Expose
    private String orderType;
    @SerializedName("dos_id")
    @Expose
    private String dosId;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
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
     * Boxed Integer rather than int, so a null value is left out of Gson output unless the Gson
     * instance serializes nulls.
     */
    @SerializedName("pm_shipping")
    @Expose
    private Integer pmShipping;
    @SerializedName("pm_total_adm")
    @Expose
    private Integer pmTotalAdm;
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
    /**
     * The initializer is overwritten by the constructor, so a null productList leaves product null
     * and the key absent from the output under default Gson settings.
     */
    @SerializedName("product")
    @Expose
    private List<Product> product = null;

    /**
     * With no no-arg constructor, Gson builds instances for deserialization without running any
     * constructor, so the field initializer above does not apply then.
     */
    public OrderBody(String orderOwner, String orderOwnerName, String orderType, String dosId, String pickupAddress, String pickupLang, String pickupLat, String cityId, String cityName, String pickupId, String regionId, String regionName, String pickupTime, String pickupDate, Integer pmShipping, Integer pmTotalAdm, String pmDate, String pmStatus, String pmType, String pmVendor, String pmTransCode, List<Product> productList) {
        this.orderOwner = orderOwner;
        this.orderOwnerName = orderOwnerName;
        this.orderType = orderType;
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
        // Stores the caller's list reference as is; adding to that list later changes what gets
        // serialized.
        this.product = productList;
    }

    /**
     * All accessors below read or assign one field with no checks, so a null or empty string set
     * here is sent as is.
     */
    public String getOrderOwner() {
        return orderOwner;
    }

    public void setOrderOwner(String orderOwner) {
        this.orderOwner = orderOwner;
    }

    public String getOrderOwnerName() {
        return orderOwnerName;
    }

    public void setOrderOwnerName(String orderOwnerName) {
        this.orderOwnerName = orderOwnerName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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
     * Can return null; assigning the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getPmShipping() {
        return pmShipping;
    }

    public void setPmShipping(Integer pmShipping) {
        this.pmShipping = pmShipping;
    }

    public Integer getPmTotalAdm() {
        return pmTotalAdm;
    }

    public void setPmTotalAdm(Integer pmTotalAdm) {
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

    public List<Product> getProduct() {
        return product;
    }

    /**
     * Replaces the whole list by reference; passing null drops the product key from default Gson
     * output.
     */
    public void setProduct(List<Product> product) {
        this.product = product;
    }

    /**
     * One line item of the order, serialized under the keys product_id, name, price, price_diskon,
     * price_diskon_persen and qty.
     */
    public static class Product {

        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Nullable Integer with the same omission rule as the order's pm_ values.
         */
        @SerializedName("price")
        @Expose
        private Integer price;
        @SerializedName("price_diskon")
        @Expose
        private Integer priceDiskon;
        /**
         * Nothing links the three price values: passing price 10000 and priceDiskonPersen 10
         * leaves priceDiskon exactly as the caller passed it.
         */
        @SerializedName("price_diskon_persen")
        @Expose
        private Integer priceDiskonPersen;
        /**
         * No range check, so 0 or a negative quantity is serialized unchanged.
         */
        @SerializedName("qty")
        @Expose
        private Integer qty;

        /**
         * Arguments are stored in declared order; three adjacent Integer parameters compile even
         * when swapped.
         */
        public Product(String productId, String name, Integer price, Integer priceDiskon, Integer priceDiskonPersen, Integer qty) {
            this.productId = productId;
            this.name = name;
            this.price = price;
            this.priceDiskon = priceDiskon;
            this.priceDiskonPersen = priceDiskonPersen;
            this.qty = qty;
        }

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

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getPriceDiskon() {
            return priceDiskon;
        }

        public void setPriceDiskon(Integer priceDiskon) {
            this.priceDiskon = priceDiskon;
        }

        public Integer getPriceDiskonPersen() {
            return priceDiskonPersen;
        }

        public void setPriceDiskonPersen(Integer priceDiskonPersen) {
            this.priceDiskonPersen = priceDiskonPersen;
        }

        /**
         * Can return null; unboxing it into an int throws NullPointerException.
         */
        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }
    }
}
