/*
 * Base click listener that drops rapid repeat clicks: onClick compares uptime with the last
 * accepted click and forwards only spaced-out clicks to the subclass's onNoDoubleClick.
 */
package com.beltevik.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 时忽略后一次
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

	public static final int MIN_CLICK_DELAY_TIME = 1000;
	/**
	 * Starting one full delay in the past lets the first click pass, e.g. at uptime 500: 500 -
	 * (-1000) = 1500 > 1000.
	 */
	private long lastClickTime = -MIN_CLICK_DELAY_TIME;

	@Override
	public void onClick(View v) {
		long currentTime = SystemClock.uptimeMillis();
		// Strictly greater, so a second click exactly 1000 ms after the last accepted one is still
		// dropped.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			// Only accepted clicks move the window, so a burst of ignored clicks does not keep
			// pushing the next allowed time later.
			lastClickTime = currentTime;
			onNoDoubleClick(v);
		}
	}

	protected abstract void onNoDoubleClick(View v);
}
