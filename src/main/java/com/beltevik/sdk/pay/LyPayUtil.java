/*
 * Holds the pay-success listener type that payOnly takes.
 */
package com.beltevik.sdk.pay;

/**
 * 支付回调
 */
public class LyPayUtil {
	public interface OnPaySuccessListener {
		void OnPaySuccess();
	}
}
