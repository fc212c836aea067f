/*
 * Heartbeat event carrying an account id and a timestamp; the event name is fixed to "heartBeat".
 */
package com.weltazo.model.account;

/**
 * 心跳事件
 */
public class HeartBeatModel {
	private String accountId;
	private long ts;
	private final String event = "heartBeat";

	public HeartBeatModel(String accountId, long ts) {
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
