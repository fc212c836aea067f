/*
 * Gives every row of the local RecyclerView one shared click listener, both rows already present
 * and rows added later. A click is mapped back to its adapter position before the registered
 * listener is called. Clicks that arrive before a listener is set, or on views no holder owns, are
 * dropped.
 */
package com.beltevik.sdk.usercenter.widget;

import android.view.View;
import android.view.ViewGroup;

import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

/**
 * 给 RecyclerView 的每一行加点击事件，回调里的 position 是 adapter 位置。
 * 行在 notify 后重排时会重新加入列表，这里在行加入时挂上点击。
 */
public class ItemClickSupport {
	private final RecyclerView mRecyclerView;
	private OnItemClickListener mOnItemClickListener;

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnItemClickListener == null) {
				return;
			}
			// Yields -1 for a view no current holder owns, and the check below drops that click.
			int position = mRecyclerView.getChildAdapterPosition(v);
			if (position >= 0) {
				mOnItemClickListener.onItemClicked(mRecyclerView, v, position);
			}
		}
	};

	private ItemClickSupport(RecyclerView recyclerView) {
		mRecyclerView = recyclerView;
		// A ViewGroup keeps a single hierarchy listener, so this replaces any listener set on the
		// list before.
		recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				// rebuildRows removes and re-adds every row, so this runs again after each notify
				// and keeps rebuilt rows clickable.
				child.setOnClickListener(mOnClickListener);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		// 已经排好的行
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			recyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
		}
	}

	public static ItemClickSupport addTo(RecyclerView view) {
		return new ItemClickSupport(view);
	}

	public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
		return this;
	}

	public interface OnItemClickListener {
		void onItemClicked(RecyclerView recyclerView, View view, int position);
	}
}
