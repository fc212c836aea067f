package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 登录事件
 */
public class LoginModel {
	private String accountId;
	private long ts;
	private final String event = "login";

	public LoginModel(String accountId, long ts) {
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

	/**
	 * Returns false when accountId is null or empty, or when ts is negative; ts of 0 passes. A
	 * failure also writes one debug log line.
	 */
	public boolean checkParams() {
		boolean isSafe = !(TextUtils.isEmpty(accountId) || ts < 0);

		if (!isSafe) {
			Log.d(LoginModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
