/*
 * Holds one order's detail as Gson reads it from JSON. Each field is filled from the key named in
 * its @SerializedName. The data_pickup and data_payment objects become DetOrderDataPickup and
 * DetOrderDataPayment, and the data_product array becomes a list of DetOrderDataProduct. Getters
 * and setters pass values through unchanged, and toString prints every field, using the children's
 * own toString output for the nested parts.
 */
package com.solvatec.id.data.response.DetOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A key absent from the JSON leaves its field at the Java default. Strings, the nested objects and
 * the product list then come back null and the int fields come back 0, so callers must null-check
 * before dereferencing.
 */
public class DetOrderData{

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
	 * orderTotal is an int, so the JSON value must be a whole number that fits in 32 bits. A
	 * fractional value makes Gson fail the whole parse, not just this field.
	 */
	@SerializedName("order_total")
	@Expose
	private int orderTotal;

	@SerializedName("order_type")
	@Expose
	private String orderType;

	/**
	 * statusCompleted and statusCanceled are plain ints read independently of the orderStatus
	 * string. Nothing in this class keeps the three consistent with each other.
	 */
	@SerializedName("status_completed")
	@Expose
	private int statusCompleted;

	@SerializedName("status_canceled")
	@Expose
	private int statusCanceled;

	@SerializedName("order_status")
	@Expose
	private String orderStatus;

	@SerializedName("data_pickup")
	@Expose
	private DetOrderDataPickup dataPickup;

	/**
	 * orderCreated stays the raw JSON string, because no date parsing happens in this class.
	 */
	@SerializedName("order_created")
	@Expose
	private String orderCreated;

	@SerializedName("data_payment")
	@Expose
	private DetOrderDataPayment dataPayment;

	/**
	 * The getter hands out this same ArrayList instance, so a caller that adds or removes products
	 * changes what every holder of this object sees.
	 */
	@SerializedName("data_product")
	@Expose
	private ArrayList<DetOrderDataProduct> dataProduct;

	public String getOrderCreated(){
		return orderCreated;
	}

	public void setOrderCreated(String orderCreated) {
		this.orderCreated = orderCreated;
	}

	public String getOrderType(){
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderStatus(){
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public DetOrderDataPickup getDataPickup(){
		return dataPickup;
	}

	public DetOrderDataPayment getDataPayment() {
		return dataPayment;
	}

	public void setDataPayment(DetOrderDataPayment dataPayment) {
		this.dataPayment = dataPayment;
	}

	public void setDataPickup(DetOrderDataPickup dataPickup) {
		this.dataPickup = dataPickup;
	}

	public String getOrderKey(){
		return orderKey;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public String getOrderNumber(){
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderOwner(){
		return orderOwner;
	}

	public void setOrderOwner(String orderOwner) {
		this.orderOwner = orderOwner;
	}

	public String getOrderReceiver(){
		return orderReceiver;
	}

	public void setOrderReceiver(String orderReceiver) {
		this.orderReceiver = orderReceiver;
	}

	public int getOrderTotal(){
		return orderTotal;
	}

	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}

	public int getStatusCompleted(){
		return statusCompleted;
	}

	public void setStatusCompleted(int statusCompleted) {
		this.statusCompleted = statusCompleted;
	}

	public int getStatusCanceled(){
		return statusCanceled;
	}

	public void setStatusCanceled(int statusCanceled) {
		this.statusCanceled = statusCanceled;
	}

	public ArrayList<DetOrderDataProduct> getDataProduct() {
		return dataProduct;
	}

	public void setDataProduct(ArrayList<DetOrderDataProduct> dataProduct) {
		this.dataProduct = dataProduct;
	}

	/**
	 * Concatenating a null field prints the text null instead of throwing, so this is safe to call
	 * on a partly filled object.
	 */
	@Override
	public String toString() {
		return "DetOrderData{" +
				"orderKey='" + orderKey + '\'' +
				", orderNumber='" + orderNumber + '\'' +
				", orderOwner='" + orderOwner + '\'' +
				", orderReceiver='" + orderReceiver + '\'' +
				", orderTotal=" + orderTotal +
				", statusCompleted=" + statusCompleted +
				", statusCanceled=" + statusCanceled +
				", dataPickup=" + dataPickup +
				", orderCreated='" + orderCreated + '\'' +
				", orderType='" + orderType + '\'' +
				", orderStatus='" + orderStatus + '\'' +
				", dataPayment=" + dataPayment +
				", dataProduct=" + dataProduct +
				'}';
	}
}
