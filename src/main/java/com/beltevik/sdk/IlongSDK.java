/*
 * Holds the SDK's process-wide session through one lazily created instance plus static fields: the
 * host activity given to init, the token, the signed-in user and the game's role JSON. logout
 * clears the token and user. payOnly hands the current token to BillingService.pay. showUserCenter
 * starts UserCenterActivity from the stored activity, so init must run before it.
 */
package com.beltevik.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltevik.sdk.i.ILongLoginCallback;
import com.beltevik.sdk.modle.PackInfoModel;
import com.beltevik.sdk.modle.UserInfo;
import com.beltevik.sdk.pay.LyPayUtil;
import com.beltevik.sdk.usercenter.UserCenterActivity;

import channel.BillingService;

/**
 * SDK 入口：当前会话（token 与用户）、用户中心、支付
 */
public class IlongSDK {

	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static IlongSDK instance;
	/**
	 * Static and private, so it is shared by every caller and set only by init.
	 */
	private static Activity mActivity;

	/** 当前会话的 token，未登录时为 null */
	public String mToken;
	/** 当前登录的用户，未登录时为 null */
	public static UserInfo mUserInfo;
	public static PackInfoModel packInfoModel = new PackInfoModel();
	public static boolean ISLONG = false;
	/** 游戏设置的登录回调 */
	public ILongLoginCallback callbackLogin;
	/** 游戏角色信息（json），见 setUserInfo */
	public String mGameUserInfo;

	public static IlongSDK getInstance() {
		if (instance == null) {
			instance = new IlongSDK();
		}
		return instance;
	}

	/**
	 * 游戏主界面创建时调用，SDK 的页面与网络请求都以它为上下文
	 */
	public void init(Activity activity) {
		mActivity = activity;
	}

	public static Activity getActivity() {
		return mActivity;
	}

	/**
	 * 当前用户是否绑定了手机
	 */
	public boolean hasPhone() {
		// False when no user is signed in or the mobile number is null or empty.
		return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getMobile());
	}

	/**
	 * 退出登录，结束当前会话
	 */
	public void logout() {
		mToken = null;
		mUserInfo = null;
	}

	/**
	 * 打开用户中心
	 */
	public void showUserCenter() {
		mActivity.startActivity(new Intent(mActivity, UserCenterActivity.class));
	}

	/**
	 * 游戏登录后设置角色信息，json 含 gameService、userId、roleName
	 */
	public void setUserInfo(String userInfo) {
		mGameUserInfo = userInfo;
	}

	/**
	 * 下单并支付
	 * @param uPay 0 支付宝，1 微信，2 银联
	 */
	public void payOnly(Activity activity, Bundle bundle, int uPay, LyPayUtil.OnPaySuccessListener listener) {
		// The token is read at call time, so after logout null is passed on.
		BillingService.pay(activity, mToken, bundle, uPay, listener);
	}
}
