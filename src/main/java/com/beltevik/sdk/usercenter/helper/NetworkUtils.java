/*
 * Turns JSON replies of the form code, msg and data into results for callers and into toasts for
 * the user. getReturnData and getKeepOrderReturnData return the data string only for code 200.
 * getReturnData also logs the user out on code 303, while getKeepOrderReturnData toasts the server
 * message on any other code. isReturnSuc accepts 200 or 0 and, on any other code, toasts a
 * translated message. getReturnDataErrorCode returns only the code.
 */
package com.beltevik.sdk.usercenter.helper;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.usercenter.model.NetReturnModel;
import com.beltevik.util.BaseUtil;

import org.json.JSONObject;

/**
 * 网络处理
 *
 */
public class NetworkUtils {

	private static final String TAG = "NetworkUtils";

	/*
	 * 通过返回的数据 得到data里面的数据 返回null 属于有错误
	 * @return string
	 */
	public static String getReturnData(Context mContext, String jsonstr) {
		// The raw reply is logged at error level on every call, whether or not it succeeded.
		Log.e(TAG, jsonstr);
		NetReturnModel netEntity = null;

		try {
			// A parse failure is caught and leaves netEntity null, so the method returns null
			// without any toast.
			netEntity = JSON.parseObject(jsonstr, NetReturnModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String data = null;
		if (netEntity != null) {
			// Only code 200 yields data; a 200 reply whose data is null also returns null, which
			// callers cannot tell apart from a failure.
			if (netEntity.getCode() == 200) {
				String netEntityData = netEntity.getData();
				if (netEntityData != null) {
					data = netEntityData;
				}

			} else {
				//请求失败code=303，登录已失效，退出登录
				if(netEntity.getCode() == 303)
				{
					// Code 303 ends the session through IlongSDK.logout and asks the user to log
					// in again; any other failure code returns null without a message.
					IlongSDK.getInstance().logout();
					BaseUtil.showToastNotSame(mContext, "登录已失效，请重新登录", 0);
				}
			}
		}
		return data;
	}

	/*
	 * 通过返回的数据 得到是否成功
	 * @return boolean
	 */
	public static Boolean isReturnSuc(Context mContext, String jsonstr) {
		Log.i(TAG, jsonstr);
		NetReturnModel netEntity = null;
		Boolean isSuccess = false;
		try {
			netEntity = JSON.parseObject(jsonstr, NetReturnModel.class);
			// Both 200 and 0 count as success; the non-short-circuit | evaluates both comparisons
			// and gives the same result as ||.
			boolean isSuc = (netEntity.getCode() == 200) | (netEntity.getCode() == 0);
			if (isSuc) {
				isSuccess = true;
			}
			else {

				String showMsg = netEntity.getMsg();
				// Known English messages are replaced with Chinese text, and any other message is
				// shown unchanged; a null msg makes the string switch throw, which the catch
				// absorbs, returning false with no toast.
				switch (netEntity.getMsg())
				{
					case "verification code timeout":
						showMsg = "验证码错误";
						break;
					case "verification code error":
						showMsg = "验证码不正确，请重新输入";
						break;
					case "verification password error":
						showMsg = "验证失败，密码输入不正确";
						break;
					case "mobile exists":
						showMsg = "该手机号已存在";
						break;
					case "email exists":
						showMsg = "该邮箱已存在";
						break;
					case "binding mobile error":
						showMsg = "验证码不正确，请重新输入";
						break;
					case "binding email error":
						showMsg = "验证码不正确，请重新输入";
						break;
				}
				ToastErrorCode(mContext, netEntity.getCode(), showMsg);

			}

		} catch (Exception e) {
			// Any exception, including one from a null parse result, ends with false.
			e.printStackTrace();
		}

		return isSuccess;
	}


	/*
	 * 通过返回的数据 得到data里面的数据 返回null 属于有错误
	 * @return string
	 */
	public static String getKeepOrderReturnData(Context mContext, String jsonstr) {
		Log.e(TAG, jsonstr);


		// Reads field by field with org.json; a missing or wrongly typed field stops the reads at
		// that point and keeps the fields already set.
		NetReturnModel netEntity = new NetReturnModel();
		try {
			JSONObject object = new JSONObject(jsonstr);

			netEntity.setCode(object.getInt("code"));
			netEntity.setData(object.getString("data"));
			netEntity.setMsg(object.getString("msg"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String data = null;
		if (netEntity != null) {
			// Code 200 returns data as it is; any other code toasts the server's msg without
			// translation.
			if (netEntity.getCode() == 200) {
				data = netEntity.getData();

			} else {

				ToastErrorCode(mContext, netEntity.getCode(), netEntity.getMsg());
			}
		}
		return data;
	}


	/*
	 * 只获取错误代码
	 */
	public static int getReturnDataErrorCode(String jsonstr) {
		Log.e(TAG, jsonstr);
		NetReturnModel netEntity = null;
		int ErrorCode = 0;

		try {
			netEntity = JSON.parseObject(jsonstr, NetReturnModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//是Null就有错误
		if (netEntity != null) {
			// Returns 0 when parsing fails, and isReturnSuc also treats 0 as success, so 0 alone
			// does not mark an error.
			ErrorCode = netEntity.getCode();
		}
		return ErrorCode;
	}

	/**
	 * Shows showMsg as a short toast through ToastTool.
	 */
	public static void ToastErrorCode(Context context, int codeNumber,
									  String showMsg) {
		ToastTool.showShortToast(context, showMsg);
	}

}
