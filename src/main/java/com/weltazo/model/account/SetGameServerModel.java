/*
 * Records the game server an account is set to, as a free-form string, together with a timestamp.
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 设置登录服事件
 */
public class SetGameServerModel {
	private String accountId;
	private String gameServer;
	private long ts;
	private final String event = "setGameServer";

	public SetGameServerModel(String accountId, String gameServer, long ts) {
		this.accountId = accountId;
		this.gameServer = gameServer;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getGameServer() {
		return gameServer;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// accountId and gameServer must both be non-empty and ts must be non-negative. The server
		// string is not checked any further, so any non-empty name passes.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(gameServer) || ts < 0);

		if (!isSafe) {
			Log.d(SetGameServerModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
