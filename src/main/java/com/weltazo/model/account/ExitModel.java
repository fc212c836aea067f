/*
 * Exit event carrying an account id and a timestamp; the event name is fixed to "exit".
 */
package com.weltazo.model.account;

/**
 * 退出游戏事件
 */
public class ExitModel {
	private String accountId;
	private long ts;
	private final String event = "exit";

	public ExitModel(String accountId, long ts) {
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
