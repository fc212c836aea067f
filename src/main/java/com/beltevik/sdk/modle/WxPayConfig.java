/*
 * WeChat pay switch kept as a plain int with a getter and setter.
 */
package com.beltevik.sdk.modle;

/**
 * 微信支付配置，wx_pay 为 0 时关闭微信支付
 */
public class WxPayConfig {
	private int wx_pay;

	public int getWx_pay() {
		return wx_pay;
	}

	public void setWx_pay(int wx_pay) {
		this.wx_pay = wx_pay;
	}
}
