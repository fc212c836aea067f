/*
 * Holds the two server base URLs as mutable static fields and checks a response's JSON for an
 * error code.
 */
package com.beltevik.sdk.tools.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 服务器地址（本机的替身服务器）
 */
public class Constant {

	/** 账号服务器 */
	public static String CenterhttpsHost = "http://localhost:8086";
	/** 实名认证与记录服务器 */
	public static String httpsHost = "http://localhost:8086";

	/**
	 * 检查返回数据：不是 json，或 errno 不是 200/0 时抛出异常
	 */
	public static void paseError(String result) throws NetException {
		JSONObject json = JSON.parseObject(result);
		if (json == null) {
			throw new NetException("empty response");
		}
		// getIntValue gives 0 when errno is missing, so a response without errno passes the check.
		int errno = json.getIntValue("errno");
		if (errno != 200 && errno != 0) {
			throw new NetException(json.getString("errinfo"));
		}
	}
}
