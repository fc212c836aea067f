/*
 * Thin wrapper over Android's log: i and e write under one fixed tag, d under the caller's tag,
 * and String.valueOf turns a null message into the text "null".
 */
package com.beltevik.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logd {

	private static final String TAG = "beltevik";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
