/*
 * Adapts a list of strings to the rows of a bottom dialog list, one text row per entry, inflating
 * rows from a layout looked up by name.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

import java.util.List;

/**
 * BottomDialogLy 列表的适配器，每行一段文字
 */
public class BottomDialogAdapterCenter extends BaseAdapter {
	private Context context;
	private List<String> itemLists;

	public BottomDialogAdapterCenter(Context context, List<String> itemLists) {
		this.context = context;
		this.itemLists = itemLists;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return itemLists == null ? 0 : itemLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-null list and a position below getCount.
		return itemLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and its text is reset each time.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "item_bottom_dialog_center"), parent, false);
		}
		TextView tvItem = (TextView) convertView.findViewById(ResUtil.getId(context, "tv_item_bottom_dialog"));
		tvItem.setText(itemLists.get(position));
		return convertView;
	}
}
