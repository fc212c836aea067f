/*
 * Stores gender as an int alongside the account id and timestamp. There is no checkParams, so any
 * int value is kept as given.
 */
package com.weltazo.model.account;

/**
 * 设置性别事件（GenderType的序号）
 */
public class SetGenderModel {
	private String accountId;
	private int gender;
	private long ts;
	private final String event = "setGender";

	public SetGenderModel(String accountId, int gender, long ts) {
		this.accountId = accountId;
		this.gender = gender;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public int getGender() {
		return gender;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
