/*
 * Passes error and debug messages to the Android log, but only while Constant.isDebug is true;
 * otherwise each call does nothing.
 */
package com.weltazo.tool;

import android.util.Log;

import com.weltazo.constant.Constant;

/**
 * debug模式下才打印的日志
 */
public class Logd {

	public static void e(String tag, String msg) {
		if (Constant.isDebug) {
			Log.e(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (Constant.isDebug) {
			Log.d(tag, msg);
		}
	}
}
