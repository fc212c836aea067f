/*
 * Records a system grant of virtual items, held as a list of VirtualItemType entries.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 系统赠送虚拟物品事件
 */
public class SysGiveVI {
	private String accountId;
	private ArrayList<VirtualItemType> gainItems;
	private long ts;
	private final String event = "sysGiveVI";

	public SysGiveVI(String accountId, ArrayList<VirtualItemType> gainItems, long ts) {
		this.accountId = accountId;
		this.gainItems = gainItems;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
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
		// Only a null gainItems fails the list test. An empty list is accepted, as is a ts of 0,
		// and the entries are not examined.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || gainItems == null || ts < 0);

		if (!isSafe) {
			Log.d(SysGiveVI.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
