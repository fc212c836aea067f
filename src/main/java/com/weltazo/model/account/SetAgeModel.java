/*
 * Records an account's age as an int together with a timestamp.
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 设置年龄事件
 */
public class SetAgeModel {
	private String accountId;
	private int age;
	private long ts;
	private final String event = "setAge";

	public SetAgeModel(String accountId, int age, long ts) {
		this.accountId = accountId;
		this.age = age;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public int getAge() {
		return age;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// An age of 0 and a ts of 0 are accepted. A negative age such as -1 returns false, and so
		// does a null or empty accountId.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || age < 0 || ts < 0);

		if (!isSafe) {
			Log.d(SetAgeModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
