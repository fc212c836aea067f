/*
 * Records a logout with an account id, a timestamp and the fixed name "logout". It has no
 * checkParams, so an empty id is stored unchecked.
 */
package com.weltazo.model.account;

/**
 * 退出登录事件
 */
public class LogoutModel {
	private String accountId;
	private long ts;
	private final String event = "logout";

	public LogoutModel(String accountId, long ts) {
		this.accountId = accountId;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
