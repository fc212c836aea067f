/*
 * Records the use of some quantity of one virtual item for an account at a timestamp. The item is
 * identified by a TypeVirtualItem value and a name held in separate fields, rather than by a
 * VirtualItemType object.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import com.weltazo.em.TypeVirtualItem;

/**
 * 虚拟物品消耗事件
 */
public class ConsumeVirtualItem {
	private String accountId;
	private TypeVirtualItem virtualItemType;
	private String virtualItemName;
	private int virtualItemAmount;
	private long ts;
	private final String event = "consumeVirtualItem";

	public ConsumeVirtualItem(String accountId, TypeVirtualItem virtualItemType,
			String virtualItemName, int virtualItemAmount, long ts) {
		this.accountId = accountId;
		this.virtualItemType = virtualItemType;
		this.virtualItemName = virtualItemName;
		this.virtualItemAmount = virtualItemAmount;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public TypeVirtualItem getVirtualItemType() {
		return virtualItemType;
	}

	public String getVirtualItemName() {
		return virtualItemName;
	}

	public int getVirtualItemAmount() {
		return virtualItemAmount;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Fails on a null or empty accountId or virtualItemName, a null virtualItemType, or a
		// negative amount or ts. An amount of 0 still passes: type set, name "potion", amount 0
		// and ts 0 returns true.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || virtualItemType == null ||
				TextUtils.isEmpty(virtualItemName) || virtualItemAmount < 0 || ts < 0);

		if (!isSafe) {
			Log.d(ConsumeVirtualItem.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
