/*
 * Layout manager for the local RecyclerView that only carries an orientation, vertical unless set.
 * The list reads it when the manager is attached, and a later change is pushed straight to an
 * attached list.
 */
package com.beltevik.sdk.usercenter.widget.v7.widget;

import android.content.Context;

/**
 * 线性排列：VERTICAL 竖排（默认），HORIZONTAL 横排
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int mOrientation = VERTICAL;

	public LinearLayoutManager(Context context) {
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
		// When attached, updates the list at once; otherwise setLayoutManager applies it on
		// attach.
		if (mRecyclerView != null) {
			mRecyclerView.setOrientation(orientation);
		}
	}

	@Override
	int getLayoutOrientation() {
		return mOrientation;
	}
}
