/*
 * Stores a named virtual currency with an amount, a paid amount in the given currencyType, a
 * payment channel and a transaction id. The constructor takes paymentType before transactionId,
 * which is the reverse of BuyGift's argument order. checkParams covers all eight stored values.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;

/**
 * 购买虚拟币事件
 */
public class BuyVirtualCurrency {
	private String accountId;
	private String virtualCurrencyName;
	private int amount;
	private TypeVirtualCurrency currencyType;
	private int payAmount;
	private long ts;
	private PaymentType paymentType;
	private String transactionId;
	private final String event = "buyVirtualCurrency";

	public BuyVirtualCurrency(String accountId, String virtualCurrencyName, int amount,
			TypeVirtualCurrency currencyType, int payAmount, long ts,
			PaymentType paymentType, String transactionId) {
		this.accountId = accountId;
		this.virtualCurrencyName = virtualCurrencyName;
		this.amount = amount;
		this.currencyType = currencyType;
		this.payAmount = payAmount;
		this.ts = ts;
		this.paymentType = paymentType;
		this.transactionId = transactionId;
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

	public TypeVirtualCurrency getCurrencyType() {
		return currencyType;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public long getTs() {
		return ts;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getEvent() {
		return event;
	}

	public boolean checkParams() {
		// Rejects a null or empty accountId, virtualCurrencyName or transactionId; a null
		// currencyType or paymentType; and a negative amount, payAmount or ts. Example: amount
		// 100, payAmount 0 and ts 0, with every other field set, gives true.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(virtualCurrencyName) || amount < 0 ||
				currencyType == null || payAmount < 0 || ts < 0 || paymentType == null ||
				TextUtils.isEmpty(transactionId));

		if (!isSafe) {
			Log.d(BuyVirtualCurrency.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
