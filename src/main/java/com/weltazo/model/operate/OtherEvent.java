/*
 * otherEvent and data are free-form caller strings, kept separate from the fixed event name
 * "otherEvent". Neither string is checked, and there is no checkParams.
 */
package com.weltazo.model.operate;

/**
 * 其他（自定义）事件
 */
public class OtherEvent {
	private String accountId;
	private String otherEvent;
	private String data;
	private long ts;
	private final String event = "otherEvent";

	public OtherEvent(String accountId, String otherEvent, String data, long ts) {
		this.accountId = accountId;
		this.otherEvent = otherEvent;
		this.data = data;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getOtherEvent() {
		return otherEvent;
	}

	public String getData() {
		return data;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
