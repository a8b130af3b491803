/*
 * Holds one entry of the data_product array of an order detail, as Gson maps it from the
 * Products_* keys. Each entry has an id string, a name and five int amounts. Getters and setters
 * pass values through unchanged and toString prints them all.
 */
package com.solvatec.id.data.response.DetOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys start with a capital P and mix cases, for example Products_subTotal. Gson matches
 * keys exactly, so a key that differs only in case leaves its field at 0 or null.
 */
public class DetOrderDataProduct{

	@SerializedName("Products_ObjId")
	@Expose
	private String productsObjId;

	/**
	 * The percentage is an int, so the JSON must send a whole number. A value such as 12.5 makes
	 * Gson fail the whole parse.
	 */
	@SerializedName("Products_price_diskon_persen")
	@Expose
	private int productsPriceDiskonPersen;

	@SerializedName("Products_name")
	@Expose
	private String productsName;

	@SerializedName("Products_price_diskon")
	@Expose
	private int productsPriceDiskon;

	@SerializedName("Products_price")
	@Expose
	private int productsPrice;

	@SerializedName("Products_qty")
	@Expose
	private int productsQty;

	/**
	 * productsSubTotal is taken as given and is not computed from price, discount and qty here. If
	 * the JSON values disagree, this class keeps them as they are.
	 */
	@SerializedName("Products_subTotal")
	@Expose
	private int productsSubTotal;


	public String getProductsObjId(){
		return productsObjId;
	}

	public void setProductsObjId(String productsObjId) {
		this.productsObjId = productsObjId;
	}

	public String getProductsName(){
		return productsName;
	}

	public void setProductsName(String productsName) {
		this.productsName = productsName;
	}

	public int getProductsPrice(){
		return productsPrice;
	}

	public void setProductsPrice(int productsPrice) {
		this.productsPrice = productsPrice;
	}

	public int getProductsPriceDiskon(){
		return productsPriceDiskon;
	}

	public void setProductsPriceDiskon(int productsPriceDiskon) {
		this.productsPriceDiskon = productsPriceDiskon;
	}

	public int getProductsPriceDiskonPersen(){
		return productsPriceDiskonPersen;
	}

	public void setProductsPriceDiskonPersen(int productsPriceDiskonPersen) {
		this.productsPriceDiskonPersen = productsPriceDiskonPersen;
	}

	public int getProductsQty(){
		return productsQty;
	}

	public void setProductsQty(int productsQty) {
		this.productsQty = productsQty;
	}

	public int getProductsSubTotal(){
		return productsSubTotal;
	}

	public void setProductsSubTotal(int productsSubTotal) {
		this.productsSubTotal = productsSubTotal;
	}

	@Override
	public String toString() {
		return "DetOrderDataProduct{" +
				"productsObjId='" + productsObjId + '\'' +
				", productsName='" + productsName + '\'' +
				", productsPrice=" + productsPrice +
				", productsPriceDiskon=" + productsPriceDiskon +
				", productsPriceDiskonPersen=" + productsPriceDiskonPersen +
				", productsQty=" + productsQty +
				", productsSubTotal=" + productsSubTotal +
				'}';
	}
}
