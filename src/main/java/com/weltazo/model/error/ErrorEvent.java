/*
 * Carries an error message string for an account along with a timestamp. It has no checkParams, so
 * a null msg or accountId is stored unchecked.
 */
package com.weltazo.model.error;

/**
 * 错误（崩溃）事件
 */
public class ErrorEvent {
	private String accountId;
	private String msg;
	private long ts;
	private final String event = "error";

	public ErrorEvent(String accountId, String msg, long ts) {
		this.accountId = accountId;
		this.msg = msg;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getMsg() {
		return msg;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
