/*
 * SeekBar that takes a gesture only when it begins on the thumb. The choice is made once, at
 * ACTION_DOWN, and the flag holds for every later event of that gesture.
 */
package com.beltevik.sdk.usercenter.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 滑动验证条：只能按住滑块拖到最右边，点在滑轨别处不会让滑块跳过去。
 * 拖到 getMax() 算验证通过（由调用方在 onStopTrackingTouch 里判断）。
 */
public class VerificationSeekBar extends SeekBar {

	// 这一次按下没按在滑块上，整个手势都不处理
	private boolean mIgnoreTouch;

	public VerificationSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Decided only on down, so a drag that starts on the thumb keeps working after the
			// finger slides off it.
			mIgnoreTouch = !isOnThumb(event.getX());
		}
		if (mIgnoreTouch) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOnThumb(float x) {
		Drawable thumb = getThumb();
		if (thumb == null || thumb.getBounds().isEmpty()) {
			// With no thumb, or a thumb without measured bounds, every touch is accepted as on a
			// normal SeekBar.
			return true;
		}
		// 滑块画在 (paddingLeft - thumbOffset) 的偏移上
		Rect bounds = thumb.getBounds();
		// For example bounds 0..40, paddingLeft 16 and thumbOffset 8 give a hit range of x 8 to
		// 48.
		float left = bounds.left + getPaddingLeft() - getThumbOffset();
		float right = bounds.right + getPaddingLeft() - getThumbOffset();
		return x >= left && x <= right;
	}
}
