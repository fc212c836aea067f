package com.beltevik.sdk.usercenter.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * A single Toast is shared by the four show methods, so a new message replaces the text of the one
 * on screen instead of queueing. It is built on the application context, so it keeps no screen
 * alive. Its duration stays whatever the first call chose; a later long call still shows a short
 * toast.
 */
public class ToastTool {
	private static Toast toast;
	
	public static void showShortToast(Context from, int content) {
		if (from == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(from.getApplicationContext(), content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}
		
		if (isActivityRunning(from.getPackageName(), from)) {
			toast.show();
		}
	}

	public static void showShortToast(Context from, String content) {
		if (from == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(from.getApplicationContext(), content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}
		
		if (isActivityRunning(from.getPackageName(), from)) {
			toast.show();
		}
	}
	
	public static void showLongToast(Context from, int content) {
		if (from == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(from.getApplicationContext(), content, Toast.LENGTH_LONG);
		} else {
			toast.setText(content);
		}
		
		if (isActivityRunning(from.getPackageName(), from)) {
			toast.show();
		}
		
	}
	
	public static void showLongToast(Context from, String content) {
		if (from == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(from.getApplicationContext(), content, Toast.LENGTH_LONG);
		} else {
			toast.setText(content);
		}
		
		if (isActivityRunning(from.getPackageName(), from)) {
			toast.show();
		}
	}
	
	/**
	 * Builds a new Toast on every call, so it neither replaces nor is replaced by the shared one.
	 */
	public static void showPersonalShortToast(Context from, int content) {
		if (from == null) {
			return;
		}
		if (isActivityRunning(from.getPackageName(), from)) {
			Toast.makeText(from, content, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The toast is shown only when the top activity of the most recent task contains the package
	 * name as a substring of its component string.
	 */
	public static boolean isActivityRunning(String packagename, Context context) {
		
		String cmpNameTemp = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (null != runningTaskInfos) {
			cmpNameTemp = (runningTaskInfos.get(0).topActivity).toString();
		}
		if (null == cmpNameTemp) {
			return false;
		}

		return cmpNameTemp.contains(packagename);
		
	}

}
