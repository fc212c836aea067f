/*
 * Records an int time value for a named activity of an account, together with a timestamp. There
 * is no validation, so a negative time is stored as given, and the unit of time is whatever the
 * caller uses.
 */
package com.weltazo.model.operate;

/**
 * 页面停留时间事件
 */
public class ActivityTimeModel {
	private String accountId;
	private int time;
	private String activityName;
	private long ts;
	private final String event = "activityTime";

	public ActivityTimeModel(String accountId, int time, String activityName, long ts) {
		this.accountId = accountId;
		this.time = time;
		this.activityName = activityName;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public int getTime() {
		return time;
	}

	public String getActivityName() {
		return activityName;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
