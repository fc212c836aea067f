/*
 * Channel package settings, holding the WeChat pay configuration object.
 */
package com.beltevik.sdk.modle;

/**
 * 渠道包配置
 */
public class PackInfoModel {
	private WxPayConfig wx_config;

	public WxPayConfig getWx_config() {
		return wx_config;
	}

	public void setWx_config(WxPayConfig wx_config) {
		this.wx_config = wx_config;
	}
}
