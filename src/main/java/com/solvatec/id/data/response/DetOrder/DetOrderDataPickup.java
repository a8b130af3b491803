package com.solvatec.id.data.response.DetOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where and when an order is picked up or delivered ("data_pickup" of an order's detail).
 */
public class DetOrderDataPickup {

	@SerializedName("address")
	@Expose
	private String address;

	@SerializedName("city")
	@Expose
	private String city;

	@SerializedName("region")
	@Expose
	private String region;

	@SerializedName("date")
	@Expose
	private String date;

	@SerializedName("time")
	@Expose
	private String time;

	public String getAddress(){
		return address;
	}

	public String getCity(){
		return city;
	}

	public String getRegion(){
		return region;
	}

	public String getDate(){
		return date;
	}

	public String getTime(){
		return time;
	}
}
