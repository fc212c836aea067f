/*
 * Records an account's level as an int together with a timestamp.
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 设置等级事件
 */
public class SetLevelModel {
	private String accountId;
	private int level;
	private long ts;
	private final String event = "setLevel";

	public SetLevelModel(String accountId, int level, long ts) {
		this.accountId = accountId;
		this.level = level;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public int getLevel() {
		return level;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// A level of 0 passes and only a negative level fails. That case, a null or empty
		// accountId, or a negative ts each return false and log one debug line.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || level < 0 || ts < 0);

		if (!isSafe) {
			Log.d(SetLevelModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
