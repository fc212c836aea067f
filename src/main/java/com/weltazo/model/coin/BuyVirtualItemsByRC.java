/*
 * Records virtual items bought with the currency kind from TypeVirtualCurrency. It holds a list of
 * VirtualItemType entries for what was obtained, plus a transaction id and a payment type. The
 * list is stored by reference, so later changes to the caller's list show through getGainItems.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;

import java.util.ArrayList;

/**
 * 用真实货币购买虚拟物品事件
 */
public class BuyVirtualItemsByRC {
	private String accountId;
	private TypeVirtualCurrency currencyType;
	private int payAmount;
	private ArrayList<VirtualItemType> gainItems;
	private long ts;
	private String transactionId;
	private PaymentType paymentType;
	private final String event = "buyVirtualItemsByRC";

	public BuyVirtualItemsByRC(String accountId, TypeVirtualCurrency currencyType,
			int payAmount, ArrayList<VirtualItemType> gainItems, long ts,
			String transactionId, PaymentType paymentType) {
		this.accountId = accountId;
		this.currencyType = currencyType;
		this.payAmount = payAmount;
		this.gainItems = gainItems;
		this.ts = ts;
		this.transactionId = transactionId;
		this.paymentType = paymentType;
	}

	public String getAccountId() {
		return accountId;
	}

	public TypeVirtualCurrency getCurrencyType() {
		return currencyType;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public ArrayList<VirtualItemType> getGainItems() {
		return gainItems;
	}

	public long getTs() {
		return ts;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Only a null gainItems fails the list test. An empty list passes, and the entries are not
		// inspected, so an item with a null name or a negative amount does not make this return
		// false.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || currencyType == null ||
				payAmount < 0 || gainItems == null || ts < 0 ||
				TextUtils.isEmpty(transactionId) || paymentType == null);

		if (!isSafe) {
			Log.d(BuyVirtualItemsByRC.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
