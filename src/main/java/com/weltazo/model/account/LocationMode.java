/*
 * Holds a location report for one account: the constructor takes an account id, five place-name
 * strings and a timestamp, and the getters return them unchanged. There are no setters and no
 * parameter check, so null or empty place names are kept as given.
 */
package com.weltazo.model.account;

/**
 * 地理位置事件
 */
public class LocationMode {
	private String accountId;
	private String state;
	private String province;
	private String city;
	private String village;
	private String region;
	private long ts;
	private final String event = "location";

	public LocationMode(String accountId, String state, String province, String city,
			String village, String region, long ts) {
		this.accountId = accountId;
		this.state = state;
		this.province = province;
		this.city = city;
		this.village = village;
		this.region = region;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getState() {
		return state;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getVillage() {
		return village;
	}

	public String getRegion() {
		return region;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
