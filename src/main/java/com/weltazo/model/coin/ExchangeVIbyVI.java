/*
 * Records one list of virtual items traded for another, with an account id and a timestamp. Both
 * lists are stored and returned as the same objects the caller passed in.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 用虚拟物品换取虚拟物品事件
 */
public class ExchangeVIbyVI {
	private String accountId;
	private ArrayList<VirtualItemType> payVirtualItems;
	private ArrayList<VirtualItemType> gainVirtualItems;
	private long ts;
	private final String event = "exchangeVIbyVI";

	public ExchangeVIbyVI(String accountId, ArrayList<VirtualItemType> payVirtualItems,
			ArrayList<VirtualItemType> gainVirtualItems, long ts) {
		this.accountId = accountId;
		this.payVirtualItems = payVirtualItems;
		this.gainVirtualItems = gainVirtualItems;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public ArrayList<VirtualItemType> getPayVirtualItems() {
		return payVirtualItems;
	}

	public ArrayList<VirtualItemType> getGainVirtualItems() {
		return gainVirtualItems;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Both lists must be non-null, but either may be empty and they may share entries. Beyond
		// that, only accountId and ts are checked.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || payVirtualItems == null ||
				gainVirtualItems == null || ts < 0);

		if (!isSafe) {
			Log.d(ExchangeVIbyVI.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
