/*
 * Sends POST requests through the shared HttpUtils client and turns each outcome into calls on an
 * SdkJsonReqHandler. ReqYes gets the raw response text and ReqNo gets a NetException. A response
 * first passes through Constant.paseError, and any exception there or in ReqYes becomes ReqNo with
 * a data-error message. A single lazily created instance comes from newHttpsIntance.
 */
package com.beltevik.sdk.tools.http;

import android.content.Context;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.usercenter.helper.HttpUtils;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;

import java.io.IOException;
import java.util.Map;

public class HttpUtil {

	public static final String TAG = "HttpUtil";
	 private static final String TIPS_NETWORK = "网络异常，请检查网络连接";
	
	private static HttpUtil httpsInstance = null;
	
	public void httpsPost(final Context context, String url,
			final Map<String, Object> map,
			final SdkJsonReqHandler responseHandler) {
		HttpUtils.getInstance(IlongSDK.getActivity())
				.doPost(url, map, new IHttpCallback() {
					@Override
					public void onResponse(String result) {
						try {
  							// If this throws, or ReqYes itself throws, the catch reports ReqNo
  							// with the data-error text, so a handler whose ReqYes fails midway
  							// also receives ReqNo for the same request.
  							Constant.paseError(result);
							responseHandler.ReqYes(map, result);
						} catch (Exception e) {
							e.printStackTrace();
							responseHandler.ReqNo(map, new NetException(new Throwable("数据异常")));
						} 
					}
					@Override
					public void onFail(IOException e) {
					responseHandler.ReqNo(map, new NetException(new Throwable(TIPS_NETWORK)));
					e.printStackTrace();
				}
		});
 	}
	
	public void httpsGet(Context context, String url,
			Map<String, Object> map, SdkJsonReqHandler responseHandler) {
		// Delegates to httpsPost on the shared instance, which stays null until newHttpsIntance
		// has been called.
		httpsInstance.httpsPost(context, url, map, responseHandler);
	}
	
	public void httpsPostJSON(final Context context, String url,
			final Map<String, Object> map,
			final SdkJsonReqHandler responseHandler) {
		HttpUtils.getInstance(IlongSDK.getActivity()).doPostJSON(url, map, new IHttpCallback() {
					@Override
					public void onResponse(String result) {
						try {
 							Constant.paseError(result);
							responseHandler.ReqYes(map, result);
						} catch (Exception e) {
							e.printStackTrace();
							responseHandler.ReqNo(map, new NetException(new Throwable("数据异常"))); 
						} 
					}
					@Override
					public void onFail(IOException e) {
					responseHandler.ReqNo(map, new NetException(new Throwable(TIPS_NETWORK)));
					e.printStackTrace();
				}
		});
 	}
 
	private HttpUtil() {
	}
	
	public static HttpUtil newHttpsIntance(Context context) {
		if (httpsInstance == null) {
			httpsInstance = new HttpUtil();
		}
		return httpsInstance;
	}
 
};
