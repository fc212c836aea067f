package com.dalrolio.ram;

import android.app.Activity;
import android.os.Bundle;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.modle.UserInfo;
import com.beltevik.sdk.pay.LyPayUtil;
import com.beltevik.util.DeviceUtil;
import com.dalrolio.ext.DeviceHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import channel.FloatView;
import channel.SignInService;

/**
 * The Ilong channel: sign-in, float view and pay through the channel's services, logout and the
 * user centre through IlongSDK. The game hears of sign-in and pay through DeviceHelper.onAndroidCallback.
 */
class IlongChannel implements BattleAlert.ChannelImpl {

	private final Activity mActivity;

	IlongChannel(Activity activity) {
		mActivity = activity;
	}

	// Signs in with the account kept on this device (a new one on first play) and keeps it
	public void login(String eg) {
		final HashMap<String, String> user = DeviceUtil.readUserFromFiles(mActivity);
		SignInService.signIn(mActivity, user.get("USERNAME"), user.get("PWD"), new SignInService.Listener() {
			@Override
			public void onSignIn(UserInfo info) {
				user.put("USERNAME", info.getUserName());
				DeviceUtil.writeUserToFile(user, mActivity);
				String result = "";
				try {
					JSONObject json = new JSONObject();
					json.put("userId", info.getId());
					json.put("userName", info.getUserName());
					json.put("token", IlongSDK.getInstance().mToken);
					result = json.toString();
				} catch (Exception e) {
					DeviceHelper.log(e);
				}
				DeviceHelper.onAndroidCallback("login", result);
			}

			@Override
			public void onFail(String reason) {
				DeviceHelper.onAndroidCallback("loginFail", reason);
			}
		});
	}

	public void logout() {
		IlongSDK.getInstance().logout();
	}

	public void showUserCenter() {
		IlongSDK.getInstance().showUserCenter();
	}

	public void showFloatView() {
		FloatView.show(mActivity);
	}

	public void hideFloatView() {
		FloatView.hide(mActivity);
	}

	// eg: the order as JSON (amount, app_order_id, product_name, ...)
	public void doPay(String eg) {
		final Bundle order = new Bundle();
		try {
			JSONObject json = new JSONObject(eg);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				order.putString(key, json.optString(key));
			}
		} catch (Exception e) {
			DeviceHelper.log("doPay: " + eg, e);
		}
		IlongSDK.getInstance().payOnly(mActivity, order, 0, new LyPayUtil.OnPaySuccessListener() {
			@Override
			public void OnPaySuccess() {
				DeviceHelper.onAndroidCallback("pay", order.getString("app_order_id", ""));
			}
		});
	}
}
