/*
 * Global settings for the statistics data server: server type, debug flag, server-to-local time
 * offset and host addresses; getHost picks the host from the type.
 */
package com.weltazo.constant;

import com.weltazo.constant.server.ServerType;

public class Constant {

	/** 数据服务器类型，由Gamer.initApp/init设置，initSDK不设置（为null时用正式服） */
	public static ServerType TYPE_SERVER;
	public static boolean isDebug;
	/** 服务器时间与本地时间之差（毫秒） */
	public static long OFFSET_TIME;

	/** 数据服务器地址（设置项），默认指向本机的替身服务器 */
	public static String HOST_RELEASE = "http://localhost:8086";
	public static String HOST_TEST = "http://localhost:8086";
	/** 批量上传（Base64加密数据）的路径 */
	public static String URL_ADD_BASE64 = "/dataserver/data/addBase64.do";

	public static String getHost() {
		// Both null and RELEASE choose HOST_RELEASE; only TEST chooses HOST_TEST.
		return TYPE_SERVER == ServerType.TEST ? HOST_TEST : HOST_RELEASE;
	}
}
