/*
 * Looks up resource ids by name at runtime in the context's own package, with one helper per
 * resource type that all go through getIdentifier.
 */
package com.beltevik.sdk.tools;

import android.content.Context;

/**
 * 根据资源名称在运行时取得资源id
 */
public class ResUtil {

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getResId(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return getResId(context, name, "color");
	}

	public static int getStyleId(Context context, String name) {
		return getResId(context, name, "style");
	}

	private static int getResId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
		// rather than an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
