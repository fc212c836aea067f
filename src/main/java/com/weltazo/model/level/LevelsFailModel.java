/*
 * Marks a failed level, adding a reason string to the account id, level id and timestamp.
 */
package com.weltazo.model.level;

import android.text.TextUtils;
import android.util.Log;

/**
 * 关卡失败事件
 */
public class LevelsFailModel {
	private String accountId;
	private String levelId;
	private String reason;
	private long ts;
	private final String event = "levelsFail";

	public LevelsFailModel(String accountId, String levelId, String reason, long ts) {
		this.accountId = accountId;
		this.levelId = levelId;
		this.reason = reason;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getLevelId() {
		return levelId;
	}

	public String getReason() {
		return reason;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Unlike the begin and complete events, reason is also required, so a null or empty reason
		// returns false. A reason made only of spaces passes, because TextUtils.isEmpty checks
		// only for null or zero length.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(levelId) ||
				TextUtils.isEmpty(reason) || ts < 0);

		if (!isSafe) {
			Log.d(LevelsFailModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
