/*
 * Pairs twelve product_* fields bound to JSON keys with three unannotated fields that callers
 * change: a click flag, a quantity that grows by deltas, and a second base price. The bound fields
 * have only plain accessors. The quantity changes only by adding amounts, and PRICE_BASE is kept
 * apart from productPriceBase. toString reports the bound fields only.
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The implicit no-argument constructor lets Gson run the field initializers below when it creates
 * an instance.
 */
public class ProductsData  {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_images")
    @Expose
    private String productImages;
    @SerializedName("product_description")
    @Expose
    private String productDescription;
    /**
     * The four price and discount values are ints read from separate keys. Nothing here derives
     * one from another, and a fractional JSON value makes Gson throw.
     */
    @SerializedName("product_price_base")
    @Expose
    private int productPriceBase;
    @SerializedName("product_price_discount")
    @Expose
    private int productPriceDiscount;
    @SerializedName("product_discount_percent")
    @Expose
    private int productDiscountPercent;
    @SerializedName("product_discount_rupiah")
    @Expose
    private int productDiscountRupiah;
    @SerializedName("product_created")
    @Expose
    private String productCreated;
    @SerializedName("product_updated")
    @Expose
    private String productUpdated;
    @SerializedName("product_unique_key")
    @Expose
    private String productUniqueKey;
    @SerializedName("product_volume")
    @Expose
    private int productVolume;
    @SerializedName("product_active_status")
    @Expose
    private String productActiveStatus;
    private boolean clicked = false;
    private int jum_qty = 0;
    /**
     * This is independent of productPriceBase: setPBASE changes only this value, so the two differ
     * until a caller copies one into the other.
     */
    private int PRICE_BASE = 0;

    public boolean getClicked() {
        return clicked;
    }
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
    /**
     * Starts at 0 and changes only through addQTY. After addQTY(3), getQTY() returns 3.
     */
    public int getQTY() {
        return jum_qty;
    }
    /**
     * Adds to the count: addQTY(2) followed by addQTY(-1) leaves 1. Pass a
     * negative amount to decrement. There is no floor at zero and no overflow check.
     */
    public void addQTY(int qty) {
        jum_qty +=qty;
    }
    /**
     * Returns 0 until setPBASE is called, whatever productPriceBase holds.
     */
    public int getPBASE() {
        return PRICE_BASE;
    }
    public void setPBASE(int pbase) {
        PRICE_BASE =pbase;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public int getProductPriceBase() {
        return productPriceBase;
    }

    public void setProductPriceBase(int productPriceBase) {
        this.productPriceBase = productPriceBase;
    }

    public int getProductPriceDiscount() {
        return productPriceDiscount;
    }

    public void setProductPriceDiscount(int productPriceDiscount) {
        this.productPriceDiscount = productPriceDiscount;
    }

    public int getProductDiscountPercent() {
        return productDiscountPercent;
    }

    public void setProductDiscountPercent(int productDiscountPercent) {
        this.productDiscountPercent = productDiscountPercent;
    }

    public int getProductDiscountRupiah() {
        return productDiscountRupiah;
    }

    public void setProductDiscountRupiah(int productDiscountRupiah) {
        this.productDiscountRupiah = productDiscountRupiah;
    }

    public String getProductCreated() {
        return productCreated;
    }

    public void setProductCreated(String productCreated) {
        this.productCreated = productCreated;
    }

    public String getProductUpdated() {
        return productUpdated;
    }

    public void setProductUpdated(String productUpdated) {
        this.productUpdated = productUpdated;
    }

    public String getProductUniqueKey() {
        return productUniqueKey;
    }

    public void setProductUniqueKey(String productUniqueKey) {
        this.productUniqueKey = productUniqueKey;
    }

    public int getProductVolume() {
        return productVolume;
    }

    public void setProductVolume(int productVolume) {
        this.productVolume = productVolume;
    }

    public String getProductActiveStatus() {
        return productActiveStatus;
    }

    public void setProductActiveStatus(String productActiveStatus) {
        this.productActiveStatus = productActiveStatus;
    }


    /**
     * Lists only the twelve JSON-bound fields; clicked, jum_qty and PRICE_BASE never appear.
     * String fields are wrapped in single quotes, so a null productName prints as
     * productName='null'.
     */
    @Override
    public String toString() {
        return "ProductsData{" +
                ", productName='" + productName + '\'' +
                ", productImages='" + productImages + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", productPriceBase=" + productPriceBase +
                ", productPriceDiscount=" + productPriceDiscount +
                ", productDiscountPercent=" + productDiscountPercent +
                ", productDiscountRupiah=" + productDiscountRupiah +
                ", productCreated='" + productCreated + '\'' +
                ", productUpdated='" + productUpdated + '\'' +
                ", productUniqueKey='" + productUniqueKey + '\'' +
                ", productVolume=" + productVolume +
                ", productActiveStatus='" + productActiveStatus + '\'' +
                '}';
    }
}
