/*
 * A ListView whose height is capped at listViewHeight pixels: onMeasure swaps the parent's height
 * constraint for an AT_MOST limit of that value. The int setter takes pixels directly, while the
 * float setter turns a fraction of the display height into pixels.
 */
package com.beltevik.sdk.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ListView;

public class MaxListView extends ListView {
	private Context mContext;
	
	private int listViewHeight;

	public int getListViewHeight() {
		return listViewHeight;
	}

	public void setListViewHeight(int listViewHeight) {
		this.listViewHeight = listViewHeight;
	}
	
	/**
	 * 根据百分比设定listview的高度  给百分比 比如1/5
	 * @param listViewHeight
	 */
	public void setListViewHeight(float listViewHeight) {
		// Converts a fraction of the display height to pixels, e.g. 0.4 of 1920 gives 768.
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int displayHeight = wm.getDefaultDisplay().getHeight(); 
		this.listViewHeight = (int)(displayHeight *listViewHeight);
	}

	public MaxListView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public MaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The test is greater than -1, so the default 0 also applies a cap of zero pixels; only a
		// negative value keeps the parent's height spec.
		super.onMeasure(widthMeasureSpec, listViewHeight > -1 ?
				MeasureSpec.makeMeasureSpec(listViewHeight,
						MeasureSpec.AT_MOST) : heightMeasureSpec);
	}
}
