/*
 * Holds one static flag that tells whether the current login is a guest login.
 */
package com.beltevik.sdk.ac;

/**
 * 登录页的状态：是否为游客登录
 */
public class SdkLoginActivity {
	public static boolean isGuestLogin = false;
}
