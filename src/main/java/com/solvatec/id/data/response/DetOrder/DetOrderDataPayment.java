/*
 * Holds the payment part of an order detail, filled by Gson from the data_payment object. It has
 * three int amounts, several status and date strings, and the bank, va_number, biller_code,
 * bill_Key and masked_card values. Getters and setters pass values straight through with no checks
 * or conversion. toString prints all sixteen fields, so it shows exactly what was parsed.
 */
package com.solvatec.id.data.response.DetOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key missing from the JSON leaves its field at the Java default, which is 0 for the three
 * amounts and null for every string. A null string is therefore normal and must be handled by
 * whoever reads it.
 */
public class DetOrderDataPayment {

	/**
	 * total, administration and shipping are separate ints. The class neither adds them nor checks
	 * that total covers the other two, so any relation among them is whatever the JSON supplies.
	 */
	@SerializedName("total")
	@Expose
	private int total;

	@SerializedName("administration")
	@Expose
	private int administration;

	@SerializedName("shipping")
	@Expose
	private int shipping;

	/**
	 * Dates arrive as strings and are kept as strings, so no parsing or time zone handling takes
	 * place here.
	 */
	@SerializedName("payment_date")
	@Expose
	private String paymentDate;

	@SerializedName("payment_expire")
	@Expose
	private String paymentExpire;

	/**
	 * payment_expire_nonformated is read into its own field, apart from paymentExpire. The class
	 * never derives one from the other, so code that needs both must read both.
	 */
	@SerializedName("payment_expire_nonformated")
	@Expose
	private String paymentExpireNonformated;

	@SerializedName("payment_type")
	@Expose
	private String paymentType;

	@SerializedName("payment_vendor")
	@Expose
	private String paymentVendor;

	@SerializedName("payment_status")
	@Expose
	private String paymentStatus;

	@SerializedName("payment_transfer_proof")
	@Expose
	private String paymentTransferProof;

	@SerializedName("payment_confirmed")
	@Expose
	private String paymentConfirmed;

	@SerializedName("bank")
	@Expose
	private String bank;

	@SerializedName("va_number")
	@Expose
	private String vaNumber;

	@SerializedName("biller_code")
	@Expose
	private String billerCode;

	/**
	 * The JSON key here is bill_Key, with a capital K. Gson matches keys case-sensitively, so a
	 * response that sends bill_key leaves this field null.
	 */
	@SerializedName("bill_Key")
	@Expose
	private String billKey;

	/**
	 * maskedCard holds whatever string the JSON gives, because no masking or formatting is applied
	 * in this class.
	 */
	@SerializedName("masked_card")
	@Expose
	private String maskedCard;

	public String getPaymentExpireNonformated() {
		return paymentExpireNonformated;
	}

	public void setPaymentExpireNonformated(String paymentExpireNonformated) {
		this.paymentExpireNonformated = paymentExpireNonformated;
	}

	public String getPaymentType(){
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentVendor(){
		return paymentVendor;
	}

	public void setPaymentVendor(String paymentVendor) {
		this.paymentVendor = paymentVendor;
	}

	public String getPaymentStatus(){
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public int getTotal(){
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getAdministration(){
		return administration;
	}

	public void setAdministration(int administration) {
		this.administration = administration;
	}

	public int getShipping(){
		return shipping;
	}

	public void setShipping(int shipping) {
		this.shipping = shipping;
	}

	public String getPaymentDate(){
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentExpire(){
		return paymentExpire;
	}

	public void setPaymentExpire(String paymentExpire) {
		this.paymentExpire = paymentExpire;
	}

	public String getPaymentTransferProof(){
		return paymentTransferProof;
	}

	public void setPaymentTransferProof(String paymentTransferProof) {
		this.paymentTransferProof = paymentTransferProof;
	}

	public String getPaymentConfirmed(){
		return paymentConfirmed;
	}

	public void setPaymentConfirmed(String paymentConfirmed) {
		this.paymentConfirmed = paymentConfirmed;
	}

	public String getBank(){
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getVaNumber(){
		return vaNumber;
	}

	public void setVaNumber(String vaNumber) {
		this.vaNumber = vaNumber;
	}

	public String getBillerCode() {
		return billerCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public String getBillKey() {
		return billKey;
	}

	public void setBillKey(String billKey) {
		this.billKey = billKey;
	}

	public String getMaskedCard() {
		return maskedCard;
	}

	public void setMaskedCard(String maskedCard) {
		this.maskedCard = maskedCard;
	}

	/**
	 * Every field is printed, including maskedCard, vaNumber and billKey. Logging this object
	 * therefore writes those values out in full.
	 */
	@Override
	public String toString() {
		return "DetOrderDataPayment{" +
				"total=" + total +
				", administration=" + administration +
				", shipping=" + shipping +
				", paymentDate='" + paymentDate + '\'' +
				", paymentExpire='" + paymentExpire + '\'' +
				", paymentExpireNonformated='" + paymentExpireNonformated + '\'' +
				", paymentType='" + paymentType + '\'' +
				", paymentVendor='" + paymentVendor + '\'' +
				", paymentStatus='" + paymentStatus + '\'' +
				", paymentTransferProof='" + paymentTransferProof + '\'' +
				", paymentConfirmed='" + paymentConfirmed + '\'' +
				", bank='" + bank + '\'' +
				", vaNumber='" + vaNumber + '\'' +
				", billerCode='" + billerCode + '\'' +
				", billKey='" + billKey + '\'' +
				", maskedCard='" + maskedCard + '\'' +
				'}';
	}
}
