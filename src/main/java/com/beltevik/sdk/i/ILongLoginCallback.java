package com.beltevik.sdk.i;

/**
 * 游戏设置的登录回调
 */
public interface ILongLoginCallback {
	/**
	 * 切换账号
	 * @param from 发起切换的位置
	 */
	void onSwitchAccount(String from);
}
