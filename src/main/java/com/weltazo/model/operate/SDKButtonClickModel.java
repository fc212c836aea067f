/*
 * Records the name of a clicked button for an account at a timestamp. Its event string is
 * "sdkButtonClick", which differs in case from the class name, and no checks are made.
 */
package com.weltazo.model.operate;

/**
 * 按钮点击事件
 */
public class SDKButtonClickModel {
	private String accountId;
	private String buttonName;
	private long ts;
	private final String event = "sdkButtonClick";

	public SDKButtonClickModel(String accountId, String buttonName, long ts) {
		this.accountId = accountId;
		this.buttonName = buttonName;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getButtonName() {
		return buttonName;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
