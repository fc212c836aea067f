/*
 * Records a gift purchase: the currency kind comes from TypeVirtualCurrency and the channel from
 * PaymentType, and the purchase is tied to a transaction id. Callers build it with all seven
 * values and can call checkParams before using it. The getters only return the stored values.
 */
package com.weltazo.model.coin;

import android.text.TextUtils;
import android.util.Log;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;

/**
 * 购买礼品事件
 */
public class BuyGift {
	private String accountId;
	private String giftId;
	private TypeVirtualCurrency currencyType;
	private int payAmount;
	private long ts;
	private String transactionId;
	private PaymentType paymentType;
	private final String event = "buyGift";

	public BuyGift(String accountId, String giftId, TypeVirtualCurrency currencyType,
			int payAmount, long ts, String transactionId, PaymentType paymentType) {
		this.accountId = accountId;
		this.giftId = giftId;
		this.currencyType = currencyType;
		this.payAmount = payAmount;
		this.ts = ts;
		this.transactionId = transactionId;
		this.paymentType = paymentType;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getGiftId() {
		return giftId;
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
		// Every field is required. Strings must be non-empty, the two enum fields non-null, and
		// payAmount and ts non-negative, so a gift with payAmount 0 still passes. The || chain
		// stops at the first failing test, but the result does not depend on which one fails.
		boolean isSafe = !(TextUtils.isEmpty(accountId) || TextUtils.isEmpty(giftId) ||
				currencyType == null || payAmount < 0 || ts < 0 ||
				TextUtils.isEmpty(transactionId) || paymentType == null);

		if (!isSafe) {
			Log.d(BuyGift.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
