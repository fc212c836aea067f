/*
 * Small RecyclerView built on LinearLayout: every adapter row becomes a direct child, so nothing
 * scrolls or is recycled and the list wraps all content. mHolders mirrors adapter positions and
 * lets a rebuild reuse a holder whose view type is unchanged. Adapters reach the list through
 * their back reference, and notifyDataSetChanged or notifyItemChanged trigger a full rebuild or a
 * single rebind.
 */
package com.beltevik.sdk.usercenter.widget.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 精简版 RecyclerView：列表都很短，所以不做回收，每一行都排出来，高度（宽度）包住全部内容。
 * 方向取自 LayoutManager；数据变化时按位置复用类型相同的 ViewHolder，重新绑定。
 */
public class RecyclerView extends LinearLayout {

	private Adapter mAdapter;
	private LayoutManager mLayout;
	// 与 adapter 的位置一一对应，onCreateViewHolder 返回 null 的位置为 null（该行不显示）
	private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Vertical until a layout manager sets its own orientation.
		setOrientation(VERTICAL);
	}

	public void setLayoutManager(LayoutManager layout) {
		if (mLayout != null) {
			// Clears the old manager's back reference so its setOrientation no longer reaches this
			// list.
			mLayout.mRecyclerView = null;
		}
		mLayout = layout;
		if (layout != null) {
			layout.mRecyclerView = this;
			setOrientation(layout.getLayoutOrientation());
		}
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.mRecyclerView = null;
		}
		mAdapter = adapter;
		// Cleared so the new adapter creates every holder afresh and never reuses the old
		// adapter's views.
		mHolders.clear();
		if (adapter != null) {
			adapter.mRecyclerView = this;
		}
		rebuildRows();
	}

	/**
	 * 行的 adapter 位置，不是本列表的行则返回 -1
	 */
	public int getChildAdapterPosition(View child) {
		// A linear scan of the holders, which suits short lists.
		for (ViewHolder holder : mHolders) {
			if (holder != null && holder.itemView == child) {
				return holder.mPosition;
			}
		}
		return -1;
	}

	/**
	 * 按 adapter 当前的数据重排所有行：同一位置类型没变就复用原来的 holder，否则新建
	 */
	@SuppressWarnings("unchecked")
	void rebuildRows() {
		// Every row is removed and added back, which fires hierarchy listeners such as the one in
		// ItemClickSupport.
		removeAllViews();
		if (mAdapter == null) {
			mHolders.clear();
			return;
		}
		int count = mAdapter.getItemCount();
		for (int i = 0; i < count; i++) {
			int type = mAdapter.getItemViewType(i);
			ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
			// A holder is reused only at the same position with the same view type; otherwise
			// onCreateViewHolder runs again.
			if (holder == null || holder.mItemViewType != type) {
				holder = mAdapter.onCreateViewHolder(this, type);
				if (holder != null) {
					holder.mItemViewType = type;
				}
			}
			if (i < mHolders.size()) {
				// A null holder is stored too, so list positions stay in line with adapter
				// positions.
				mHolders.set(i, holder);
			} else {
				mHolders.add(holder);
			}
			if (holder == null) {
				continue; // 未知类型，跳过这一行
			}
			holder.mPosition = i;
			mAdapter.onBindViewHolder(holder, i);
			addView(holder.itemView);
		}
		// Drops holders beyond the new count: going from 5 rows to 3 removes the last two.
		while (mHolders.size() > count) {
			mHolders.remove(mHolders.size() - 1);
		}
	}

	/**
	 * 只重新绑定一行；行数或类型变了就整体重排
	 */
	@SuppressWarnings("unchecked")
	void updateRow(int position) {
		if (mAdapter == null) {
			return;
		}
		// A change in row count or a position out of range falls back to a full rebuild.
		if (mAdapter.getItemCount() != mHolders.size() || position < 0 || position >= mHolders.size()) {
			rebuildRows();
			return;
		}
		ViewHolder holder = mHolders.get(position);
		int type = mAdapter.getItemViewType(position);
		// A type change needs a new view, which only a rebuild creates.
		if (holder == null || holder.mItemViewType != type) {
			rebuildRows();
			return;
		}
		mAdapter.onBindViewHolder(holder, position);
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		/**
		 * Set by setAdapter; while null, the notify calls do nothing.
		 */
		private RecyclerView mRecyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			if (mRecyclerView != null) {
				mRecyclerView.rebuildRows();
			}
		}

		public final void notifyItemChanged(int position) {
			if (mRecyclerView != null) {
				mRecyclerView.updateRow(position);
			}
		}
	}

	public static class ViewHolder {
		public final View itemView;
		int mPosition = -1;
		int mItemViewType;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				// Every row needs a view, so a null one fails here instead of later in addView.
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}

		/**
		 * 最近一次绑定时的 adapter 位置
		 */
		public final int getPosition() {
			return mPosition;
		}
	}

	public static abstract class LayoutManager {
		/**
		 * Set and cleared by setLayoutManager.
		 */
		RecyclerView mRecyclerView;

		int getLayoutOrientation() {
			return VERTICAL;
		}
	}
}
