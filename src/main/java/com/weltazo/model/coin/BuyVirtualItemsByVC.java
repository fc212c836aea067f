/*
 * Records virtual items obtained by spending an amount of a named virtual currency. Unlike
 * BuyVirtualItemsByRC, it has no payment type or transaction id, and gainItems is the caller's own
 * list.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 用虚拟币购买虚拟物品事件
 */
public class BuyVirtualItemsByVC {
	private String accountId;
	private String virtualCurrencyName;
	private int amount;
	private ArrayList<VirtualItemType> gainItems;
	private long ts;
	private final String event = "buyVirtualItemsByVC";

	public BuyVirtualItemsByVC(String accountId, String virtualCurrencyName, int amount,
			ArrayList<VirtualItemType> gainItems, long ts) {
		this.accountId = accountId;
		this.virtualCurrencyName = virtualCurrencyName;
		this.amount = amount;
		this.gainItems = gainItems;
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

	public ArrayList<VirtualItemType> getGainItems() {
		return gainItems;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Requires a non-empty accountId and virtualCurrencyName, a non-null gainItems, and a
		// non-negative amount and ts. An empty gainItems list or an amount of 0 is accepted.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(virtualCurrencyName) || amount < 0 ||
				gainItems == null || ts < 0);

		if (!isSafe) {
			Log.d(BuyVirtualItemsByVC.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
