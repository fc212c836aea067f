/*
 * Reads and writes string values in one private SharedPreferences file.
 */
package com.beltevik.sdk.tools;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

	private static final String FILE_NAME = "ilong_sdk_sp";

	public static void putString(Context context, String key, String value) {
		// apply writes to disk in the background, but getString sees the new value at once.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
