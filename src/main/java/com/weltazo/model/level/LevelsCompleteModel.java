/*
 * Marks the completion of a level. It has the same fields and check as LevelsBegin and differs
 * only in the event name "levelsComplete".
 */
package com.weltazo.model.level;

import android.text.TextUtils;
import android.util.Log;

/**
 * 关卡完成事件
 */
public class LevelsCompleteModel {
	private String accountId;
	private String levelId;
	private long ts;
	private final String event = "levelsComplete";

	public LevelsCompleteModel(String accountId, String levelId, long ts) {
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
		// Validation matches LevelsBegin: empty strings or a negative ts give false. Nothing here
		// ties this levelId to an earlier begin event.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(levelId) ||
				ts < 0);

		if (!isSafe) {
			Log.d(LevelsCompleteModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
