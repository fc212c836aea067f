/*
 * Records virtual items given up in return for an amount of a named virtual currency. The paid
 * items are held as the caller's list of VirtualItemType entries.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 用虚拟物品换取虚拟币事件
 */
public class ExchangeVCbyVI {
	private String accountId;
	private ArrayList<VirtualItemType> payVirtualItems;
	private String virtualCurrencyName;
	private int gainAmount;
	private long ts;
	private final String event = "exchangeVCbyVI";

	public ExchangeVCbyVI(String accountId, ArrayList<VirtualItemType> payVirtualItems,
			String virtualCurrencyName, int gainAmount, long ts) {
		this.accountId = accountId;
		this.payVirtualItems = payVirtualItems;
		this.virtualCurrencyName = virtualCurrencyName;
		this.gainAmount = gainAmount;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public ArrayList<VirtualItemType> getPayVirtualItems() {
		return payVirtualItems;
	}

	public String getVirtualCurrencyName() {
		return virtualCurrencyName;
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
		// payVirtualItems only has to be non-null, so an empty list passes and its entries are not
		// validated. virtualCurrencyName must be non-empty, and gainAmount and ts must be at least
		// 0.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || payVirtualItems == null ||
				TextUtils.isEmpty(virtualCurrencyName) || gainAmount < 0 || ts < 0);

		if (!isSafe) {
			Log.d(ExchangeVCbyVI.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
