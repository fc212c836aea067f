/*
 * Marks the start of a level, identified by a levelId string, for an account at a timestamp.
 */
package com.weltazo.model.level;

import android.text.TextUtils;
import android.util.Log;

/**
 * 关卡开始事件
 */
public class LevelsBegin {
	private String accountId;
	private String levelId;
	private long ts;
	private final String event = "levelsBegin";

	public LevelsBegin(String accountId, String levelId, long ts) {
		this.accountId = accountId;
		this.levelId = levelId;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getLevelId() {
		return levelId;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Returns false for a null or empty accountId or levelId, or for a negative ts, and logs
		// one debug line when it does.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(levelId) ||
				ts < 0);

		if (!isSafe) {
			Log.d(LevelsBegin.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
