/*
 * Captures the activity's whole window by drawing its decor view into a new bitmap and inserts
 * that bitmap into the device's image store under a timestamped title.
 */
package com.beltevik.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * 截取当前界面并保存到相册
 */
public class ScreenShotUtils {

	public static void shotScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's current size; before layout that size is zero and
		// createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
				"screenshot_" + System.currentTimeMillis(), null);
	}
}
