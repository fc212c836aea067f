/*
 * Records one virtual currency traded for another: a paid currency name and amount, a gained
 * currency name and amount, and a timestamp. No relation between the two amounts or the two names
 * is enforced.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

/**
 * 用虚拟币换取其他虚拟币事件
 */
public class ExchangeVCbyVC {
	private String accountId;
	private String payVirtualCurrencyName;
	private int payAmount;
	private String gainVirtualCurrencyName;
	private int gainAmount;
	private long ts;
	private final String event = "exchangeVCbyVC";

	public ExchangeVCbyVC(String accountId, String payVirtualCurrencyName, int payAmount,
			String gainVirtualCurrencyName, int gainAmount, long ts) {
		this.accountId = accountId;
		this.payVirtualCurrencyName = payVirtualCurrencyName;
		this.payAmount = payAmount;
		this.gainVirtualCurrencyName = gainVirtualCurrencyName;
		this.gainAmount = gainAmount;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getPayVirtualCurrencyName() {
		return payVirtualCurrencyName;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public String getGainVirtualCurrencyName() {
		return gainVirtualCurrencyName;
	}

	public int getGainAmount() {
		return gainAmount;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Each currency name must be non-empty and each amount non-negative. The check never
		// compares the two sides, so the same name on both sides passes, and so does paying 0 for
		// 0.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(payVirtualCurrencyName) || payAmount < 0 ||
				TextUtils.isEmpty(gainVirtualCurrencyName) || gainAmount < 0 || ts < 0);

		if (!isSafe) {
			Log.d(ExchangeVCbyVC.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
