/*
 * Records a page string and an action string for an account at a timestamp, under the name
 * "activityLife". There is no checkParams, so both strings are kept exactly as passed, including
 * null.
 */
package com.weltazo.model.operate;

/**
 * 页面生命周期事件
 */
public class ActivityLifeModel {
	private String accountId;
	private String page;
	private String action;
	private long ts;
	private final String event = "activityLife";

	public ActivityLifeModel(String accountId, String page, String action, long ts) {
		this.accountId = accountId;
		this.page = page;
		this.action = action;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getPage() {
		return page;
	}

	public String getAction() {
		return action;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
