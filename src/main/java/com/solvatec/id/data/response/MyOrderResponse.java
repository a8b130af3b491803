/*
 * Models a paged list of orders as Gson decodes it. The outer class carries the status flags and
 * paging counters, and the nested Datum and DatumPickup types hold each order and its optional
 * pickup block. Data flows from JSON through the annotated fields to the getters, and the setters
 * let callers rebuild or adjust a response. Datum is an inner class of the response and
 * DatumPickup an inner class of Datum, so each nested instance keeps a hidden reference to its
 * enclosing object. Java serialization of a nested instance therefore also writes those enclosing
 * objects, all of which implement Serializable.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyOrderResponse implements Serializable {


    /**
     * success and code are primitives, so a missing key leaves false and 0 rather than null. A
     * caller cannot tell an absent value from an explicit false or 0.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * lastKey is kept as an opaque string. numOfData and totalData are plain ints, and nothing
     * here ties them to each other or to the size of data.
     */
    @SerializedName("last_key")
    @Expose
    private String lastKey;
    @SerializedName("num_of_data")
    @Expose
    private int numOfData;
    @SerializedName("total_data")
    @Expose
    private int totalData;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Because of the explicit null initializer, getData returns null rather than an empty list
     * when the JSON has no data key or sends null, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getLastKey() {
        return lastKey;
    }

    public void setLastKey(String lastKey) {
        this.lastKey = lastKey;
    }

    public int getNumOfData() {
        return numOfData;
    }

    public void setNumOfData(int numOfData) {
        this.numOfData = numOfData;
    }

    public int getTotalData() {
        return totalData;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }

    /**
     * One order entry. Being a non-static inner class, each Datum refers to the MyOrderResponse
     * that encloses it, so serializing a Datum on its own also serializes that response.
     */
    public class Datum implements Serializable{

        @SerializedName("order_key")
        @Expose
        private String orderKey;
        @SerializedName("order_number")
        @Expose
        private String orderNumber;
        @SerializedName("order_owner")
        @Expose
        private String orderOwner;
        @SerializedName("order_receiver")
        @Expose
        private String orderReceiver;
        /**
         * orderCreated, like expireTime, paymentConfirmed and paymentDate, stays a raw string; no
         * date or time format is parsed or checked here.
         */
        @SerializedName("order_created")
        @Expose
        private String orderCreated;
        /**
         * orderTotal is the only numeric field of an order, and a missing key gives 0. A JSON
         * value with a fraction, such as 1.5, or one beyond the int range makes Gson fail to parse
         * the response.
         */
        @SerializedName("order_total")
        @Expose
        private int orderTotal;
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        @SerializedName("order_type")
        @Expose
        private String orderType;
        /**
         * Nested object read from the data_pickup key. It stays null when the key is absent or
         * null, so callers of getDataPickup must check for that.
         */
        @SerializedName("data_pickup")
        @Expose
        private DatumPickup dataPickup;
        @SerializedName("payment_status")
        @Expose
        private String paymentStatus;
        @SerializedName("expire_time")
        @Expose
        private String expireTime;
        @SerializedName("payment_confirmed")
        @Expose
        private String paymentConfirmed;

        @SerializedName("payment_date")
        @Expose
        private String paymentDate;

        public String getOrderCreated() {
            return orderCreated;
        }

        public void setOrderCreated(String orderCreated) {
            this.orderCreated = orderCreated;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public DatumPickup getDataPickup() {
            return dataPickup;
        }

        public void setDataPickup(DatumPickup dataPickup) {
            this.dataPickup = dataPickup;
        }

        public String getOrderKey() {
            return orderKey;
        }

        public void setOrderKey(String orderKey) {
            this.orderKey = orderKey;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderOwner() {
            return orderOwner;
        }

        public void setOrderOwner(String orderOwner) {
            this.orderOwner = orderOwner;
        }

        public String getOrderReceiver() {
            return orderReceiver;
        }

        public void setOrderReceiver(String orderReceiver) {
            this.orderReceiver = orderReceiver;
        }

        public int getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(int orderTotal) {
            this.orderTotal = orderTotal;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getPaymentConfirmed() {
            return paymentConfirmed;
        }

        public void setPaymentConfirmed(String paymentConfirmed) {
            this.paymentConfirmed = paymentConfirmed;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        /**
         * Pickup details for one order. Its field names keep only the first letter lowercase,
         * while the getters, setters and toString labels use the names in capitals.
         */
        public class DatumPickup implements Serializable{

            @SerializedName("address")
            @Expose
            private String aDDRESS;
            @SerializedName("city")
            @Expose
            private String cITY;
            @SerializedName("region")
            @Expose
            private String rEGION;
            @SerializedName("date")
            @Expose
            private String dATE;
            @SerializedName("time")
            @Expose
            private String tIME;

            public String getADDRESS() {
                return aDDRESS;
            }

            public void setADDRESS(String aDDRESS) {
                this.aDDRESS = aDDRESS;
            }

            public String getCITY() {
                return cITY;
            }

            public void setCITY(String cITY) {
                this.cITY = cITY;
            }

            public String getREGION() {
                return rEGION;
            }

            public void setREGION(String rEGION) {
                this.rEGION = rEGION;
            }

            public String getDATE() {
                return dATE;
            }

            public void setDATE(String dATE) {
                this.dATE = dATE;
            }

            public String getTIME() {
                return tIME;
            }

            public void setTIME(String tIME) {
                this.tIME = tIME;
            }

            @Override
            public String toString() {
                // Builds a one-line dump with each value between single quotes. With address "Main
                // St" and the rest unset it yields DatumPickup{ADDRESS='Main St', CITY='null',
                // REGION='null', DATE='null', TIME='null'}, so a null prints the same as the
                // literal text null.
                return "DatumPickup{" +
                        "ADDRESS='" + aDDRESS + '\'' +
                        ", CITY='" + cITY + '\'' +
                        ", REGION='" + rEGION + '\'' +
                        ", DATE='" + dATE + '\'' +
                        ", TIME='" + tIME + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Lists all thirteen fields. orderTotal and dataPickup appear without quotes, and
            // dataPickup is rendered through DatumPickup.toString. An order with total 15000 and
            // no pickup block shows orderTotal=15000 and dataPickup=null.
            return "Datum{" +
                    "orderKey='" + orderKey + '\'' +
                    ", orderNumber='" + orderNumber + '\'' +
                    ", orderOwner='" + orderOwner + '\'' +
                    ", orderReceiver='" + orderReceiver + '\'' +
                    ", orderTotal=" + orderTotal +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", dataPickup=" + dataPickup +
                    ", orderCreated='" + orderCreated + '\'' +
                    ", paymentStatus='" + paymentStatus + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", paymentConfirmed='" + paymentConfirmed + '\'' +
                    ", paymentDate='" + paymentDate + '\'' +
                    '}';
        }
    }

}
