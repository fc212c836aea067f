/*
 * Start-up event that holds only a timestamp and carries no account id.
 */
package com.weltazo.model.operate;

/**
 * 启动事件
 */
public class StartUpModel {
	private long ts;
	private final String event = "startUp";

	public StartUpModel(long ts) {
		this.ts = ts;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}
}
