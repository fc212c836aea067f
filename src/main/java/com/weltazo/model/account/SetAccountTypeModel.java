/*
 * Records a change of an account's type, holding the new type string and a timestamp under the
 * fixed name "setAccountType".
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 设置用户类型事件
 */
public class SetAccountTypeModel {
	private String accountId;
	private String accountType;
	private long ts;
	private final String event = "setAccountType";

	public SetAccountTypeModel(String accountId, String accountType, long ts) {
		this.accountId = accountId;
		this.accountType = accountType;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// True only when accountId and accountType are both non-null and non-empty and ts is at
		// least 0. Any failure writes one debug line tagged with the class name.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(accountType) || ts < 0);

		if (!isSafe) {
			Log.d(SetAccountTypeModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
