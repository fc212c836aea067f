/*
 * Vertical LinearLayoutManager adding nothing of its own; the full-height layout comes from the
 * local RecyclerView, which adds every row as a child.
 */
package com.beltevik.sdk.usercenter.widget;

import android.content.Context;

import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;

/**
 * 用户中心各列表用的 LinearLayoutManager；RecyclerView 排出全部行，放在 ScrollView 里也完整显示
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
	}
}
