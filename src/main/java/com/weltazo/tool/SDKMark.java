/*
 * Returns the given Context's package name as the app's identifying mark.
 */
package com.weltazo.tool;

import android.content.Context;

/**
 * 应用标识（包名）
 */
public class SDKMark {

	public static String getMark(Context context) {
		return context.getPackageName();
	}
}
