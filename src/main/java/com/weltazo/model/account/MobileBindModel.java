/*
 * Records an attempt to bind a mobile number to an account. isok holds the outcome that the caller
 * passes in, and checkParams validates the strings and the timestamp before use.
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 绑定手机事件
 */
public class MobileBindModel {
	private String accountId;
	private String mobile;
	private long ts;
	private boolean isok;
	private final String event = "mobileBind";

	public MobileBindModel(String accountId, String mobile, long ts, boolean isok) {
		this.accountId = accountId;
		this.mobile = mobile;
		this.ts = ts;
		this.isok = isok;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getMobile() {
		return mobile;
	}

	public long getTs() {
		return ts;
	}

	public boolean getIsok() {
		return isok;
	}

	public String getEvent() {
		return event;
	}

	/**
	 * Rejects a null or empty accountId or mobile, and a negative ts. isok is not tested, so a
	 * failed bind still validates.
	 */
	public boolean checkParams() {
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(mobile) ||
				ts < 0);

		if (!isSafe) {
			Log.d(MobileBindModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
