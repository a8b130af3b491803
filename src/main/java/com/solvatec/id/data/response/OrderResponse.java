/*
 * Holds the full payload of one order together with its payment result, mapped to and from JSON by
 * Gson through @SerializedName keys such as order_receiver or transaction_status. The only
 * constructor takes every field at once and copies each argument into its field. The getters and
 * setters then read or replace single values without any checks. Products are held as a list of
 * the static nested Product type, which, unlike the outer class, also offers a no-argument
 * constructor. Neither type implements Serializable, unlike AddressData, DOSData and
 * MyOrderResponse in this package.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Defines no toString, so printing an instance gives only the type name and hash code; field
 * values must be read through the getters.
 */
public class OrderResponse {

    /**
     * Arguments are matched to fields by name, not position, and many neighbours share the String
     * type. Swapping two of them at a call site, say agencyId and orderReceiver, still compiles
     * and silently stores the wrong values. Note that agencyId comes second here but fourth among
     * the fields, and pickupDate precedes pickupTime here while the fields list them the other way
     * round.
     */
    public OrderResponse(String token, String agencyId, String orderReceiver, String orderType,
                         String dosId, String pickupAddress, String pickupLang, String pickupLat,
                         String cityId, String cityName, String pickupId, String regionId,
                         String regionName, String pickupDate, String pickupTime, Integer pmShipping,
                         Integer pmTotalAdm, String pmDate, String pmStatus, String pmType,
                         String pmVendor, String pmTransCode, List<Product> product, String approvalCode,
                         String bank, String finishRedirectUrl, String fraudStatus, String grossAmount,
                         String maskedCard, String orderId, String paymentType, float pointBalance,
                         float pointRedeemAmount, boolean secureToken, String statusCode,
                         String statusMessage, String transactionId, String transactionStatus,
                         String transactionTime) {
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
        // pmShipping and pmTotalAdm arrive as Integer but are stored in int fields, so passing
        // null for either throws NullPointerException while unboxing, and the object is never
        // returned.
        this.pmShipping = pmShipping;
        this.pmTotalAdm = pmTotalAdm;
        this.pmDate = pmDate;
        this.pmStatus = pmStatus;
        this.pmType = pmType;
        this.pmVendor = pmVendor;
        this.pmTransCode = pmTransCode;
        this.product = product;
        this.approvalCode = approvalCode;
        this.bank = bank;
        this.finishRedirectUrl = finishRedirectUrl;
        this.fraudStatus = fraudStatus;
        this.grossAmount = grossAmount;
        this.maskedCard = maskedCard;
        this.orderId = orderId;
        this.paymentType = paymentType;
        // pointBalance and pointRedeemAmount are float, so large whole numbers lose precision. For
        // example, 16777217 is stored as 16777216.
        this.pointBalance = pointBalance;
        this.pointRedeemAmount = pointRedeemAmount;
        // secureToken is a primitive boolean, so it always holds true or false and never null.
        this.secureToken = secureToken;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
        this.transactionTime = transactionTime;
    }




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
     * pickup_lang and pickup_lat are two separate string keys; the class neither parses them nor
     * checks that both are present.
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
     * The two pm amounts are primitives, so an absent JSON key decodes as 0, which cannot be told
     * apart from a real zero.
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
    /**
     * product is replaced by whatever list the constructor or setProduct receives, with no copy
     * made, so later changes to the caller's list show through getProduct.
     */
    @SerializedName("product")
    @Expose
    private List<Product> product = null;
    @SerializedName("approval_code")
    @Expose
    private String approvalCode;
    @SerializedName("bank")
    @Expose
    private String bank;
    /**
     * finishRedirectUrl is stored as text only; this class neither opens nor validates it.
     */
    @SerializedName("finish_redirect_url")
    @Expose
    private String finishRedirectUrl;
    @SerializedName("fraud_status")
    @Expose
    private String fraudStatus;
    /**
     * grossAmount is text, unlike pmShipping and pmTotalAdm, so arithmetic on it needs parsing
     * first. Likewise, fraudStatus, statusCode and transactionStatus are free strings with no
     * fixed set of allowed values here.
     */
    @SerializedName("gross_amount")
    @Expose
    private String grossAmount;
    @SerializedName("masked_card")
    @Expose
    private String maskedCard;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * The float fields accept JSON numbers with fractions, and an absent key leaves 0.0f.
     */
    @SerializedName("point_balance")
    @Expose
    private float pointBalance;
    @SerializedName("point_redeem_amount")
    @Expose
    private float pointRedeemAmount;
    /**
     * An absent secure_token key decodes as false.
     */
    @SerializedName("secure_token")
    @Expose
    private boolean secureToken;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;
    /**
     * transactionTime, like pmDate and pickupDate, is kept as an unparsed string.
     */
    @SerializedName("transaction_time")
    @Expose
    private String transactionTime;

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
     * Returns the unboxed int, so it never yields null even though the constructor takes an
     * Integer.
     */
    public int getPmShipping() {
        return pmShipping;
    }

    /**
     * Takes an int, so a caller holding a null Integer gets NullPointerException at the call while
     * unboxing, the same rule the constructor applies.
     */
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
     * Returns the stored list reference, or null when no list was ever given.
     */
    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getFinishRedirectUrl() {
        return finishRedirectUrl;
    }

    public void setFinishRedirectUrl(String finishRedirectUrl) {
        this.finishRedirectUrl = finishRedirectUrl;
    }

    public String getFraudStatus() {
        return fraudStatus;
    }

    public void setFraudStatus(String fraudStatus) {
        this.fraudStatus = fraudStatus;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getMaskedCard() {
        return maskedCard;
    }

    public void setMaskedCard(String maskedCard) {
        this.maskedCard = maskedCard;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public float getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(float pointBalance) {
        this.pointBalance = pointBalance;
    }

    public float getPointRedeemAmount() {
        return pointRedeemAmount;
    }

    public void setPointRedeemAmount(float pointRedeemAmount) {
        this.pointRedeemAmount = pointRedeemAmount;
    }

    public boolean isSecureToken() {
        return secureToken;
    }

    public void setSecureToken(boolean secureToken) {
        this.secureToken = secureToken;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }


    /**
     * Static nested, so a Product carries no reference to an OrderResponse and can be created on
     * its own with new OrderResponse.Product().
     */
    public static class Product {

        /**
         * The empty constructor leaves every field null, so a caller or Gson can fill values one
         * at a time through the setters or the fields.
         */
        public Product() {}

        /**
         * Stores each argument as given. All four numbers are boxed Integer, so null is accepted
         * and kept here, unlike the int pm fields of the outer class.
         */
        public Product(String productId, String name, Integer price, Integer priceDiskon,
                       Integer priceDiskonPersen, Integer qty) {
            this.productId = productId;
            this.name = name;
            this.price = price;
            this.priceDiskon = priceDiskon;
            this.priceDiskonPersen = priceDiskonPersen;
            this.qty = qty;
        }



        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * price, priceDiskon, priceDiskonPersen and qty stay null when their keys are missing.
         * Unboxing them in arithmetic, such as price * qty, then throws NullPointerException
         * unless each is checked first.
         */
        @SerializedName("price")
        @Expose
        private Integer price;
        @SerializedName("price_diskon")
        @Expose
        private Integer priceDiskon;
        @SerializedName("price_diskon_persen")
        @Expose
        private Integer priceDiskonPersen;
        @SerializedName("qty")
        @Expose
        private Integer qty;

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

        /**
         * Returns the boxed value, which may be null.
         */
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
         * qty may be null, zero or negative; no bounds are kept here.
         */
        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

    }
}
