/*
 * Records what came out of opening a gift: a list of items and a separate list of VirtualCoin
 * amounts, keyed by gift id and account. giftId is a plain string and is not matched against any
 * BuyGift.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 打开礼品事件
 */
public class OpenGift {
	private String accountId;
	private String giftId;
	private ArrayList<VirtualItemType> gainItems;
	private ArrayList<VirtualCoin> gainVirtualCurrencies;
	private long ts;
	private final String event = "openGift";

	public OpenGift(String accountId, String giftId, ArrayList<VirtualItemType> gainItems,
			ArrayList<VirtualCoin> gainVirtualCurrencies, long ts) {
		this.accountId = accountId;
		this.giftId = giftId;
		this.gainItems = gainItems;
		this.gainVirtualCurrencies = gainVirtualCurrencies;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getGiftId() {
		return giftId;
	}

	public ArrayList<VirtualItemType> getGainItems() {
		return gainItems;
	}

	public ArrayList<VirtualCoin> getGainVirtualCurrencies() {
		return gainVirtualCurrencies;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Both result lists must be non-null, but either may be empty. A gift that yielded only
		// currency can be recorded with an empty gainItems list, whereas a null list makes this
		// return false.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(giftId) ||
				gainItems == null || gainVirtualCurrencies == null || ts < 0);

		if (!isSafe) {
			Log.d(OpenGift.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
