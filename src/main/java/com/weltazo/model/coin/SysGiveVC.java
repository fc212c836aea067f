/*
 * Records a system grant of some amount of a named virtual currency to an account.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

/**
 * 系统赠送虚拟币事件
 */
public class SysGiveVC {
	private String accountId;
	private String virtualCurrencyName;
	private int amount;
	private long ts;
	private final String event = "sysGiveVC";

	public SysGiveVC(String accountId, String virtualCurrencyName, int amount, long ts) {
		this.accountId = accountId;
		this.virtualCurrencyName = virtualCurrencyName;
		this.amount = amount;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getVirtualCurrencyName() {
		return virtualCurrencyName;
	}

	public int getAmount() {
		return amount;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Requires a non-empty accountId and virtualCurrencyName and a non-negative amount and ts;
		// an amount of 0 passes. On failure it logs one debug line and returns false.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(virtualCurrencyName) || amount < 0 || ts < 0);

		if (!isSafe) {
			Log.d(SysGiveVC.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
