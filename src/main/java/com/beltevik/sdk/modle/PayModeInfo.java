/*
 * Immutable pair of a pay method's display name and icon resource id, both set once in the
 * constructor.
 */
package com.beltevik.sdk.modle;

/**
 * 支付方式：名称与图标
 */
public class PayModeInfo {
	private String payModeName;
	private int payModeIcon;

	public PayModeInfo(String payModeName, int payModeIcon) {
		this.payModeName = payModeName;
		this.payModeIcon = payModeIcon;
	}

	public String getPayModeName() {
		return payModeName;
	}

	public int getPayModeIcon() {
		return payModeIcon;
	}
}
