/*
 * Builds a bottom sheet menu in three steps. builder inflates the layout and creates a Dialog
 * pinned to the bottom-left at full screen width, addSheetItem queues entries, and show turns the
 * queue into text rows before displaying. builder must run before setCancelable,
 * setCanceledOnTouchOutside and show, because they use the dialog it creates. Rows are rebuilt
 * from the whole list on each show, so items added after one show appear on the next.
 */
package com.beltevik.sdk.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的操作菜单，最下面是取消。先 builder()，再 addSheetItem，最后 show()。
 * 点某一项先关菜单，再回调 onClick(which)，which 从 1 开始（第一项为 1）。
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_content;
	/**
	 * Items in the order added; a row's callback index is its position plus one.
	 */
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "dialog_view_actionsheet"), null);
		// 宽度铺满屏幕
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		lLayout_content = (LinearLayout) view.findViewById(ResUtil.getId(context, "lLayout_content"));
		TextView txt_cancel = (TextView) view.findViewById(ResUtil.getId(context, "txt_cancel"));
		// Cancel only dismisses; no item listener runs.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, ResUtil.getStyleId(context, "ActionSheetDialogStyle"));
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// With zero x and y offsets, this gravity places the window flush with the bottom-left
		// corner.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		// A null color falls back to blue when rows are built; with a null listener the row only
		// closes the menu.
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	private void setSheetItems() {
		// Clears rows from a previous show so that items are not duplicated.
		lLayout_content.removeAllViews();
		// Density turns dp into pixels: at density 3 each row is 45 × 3 = 135 px tall, and rows
		// after the first get a 3 px top gap.
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 1; i <= sheetItemList.size(); i++) {
			// Final copies captured by the click listener; index runs from 1.
			final int index = i;
			final SheetItem sheetItem = sheetItemList.get(i - 1);
			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).color);
			textView.setBackgroundResource(ResUtil.getDrawableId(context, "dialog_bg_normal"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density));
			params.topMargin = i == 1 ? 0 : (int) density;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu is already closed when the listener runs.
					dialog.dismiss();
					if (sheetItem.itemClickListener != null) {
						sheetItem.itemClickListener.onClick(index);
					}
				}
			});
			lLayout_content.addView(textView, params);
		}
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/**
	 * Keeps one queued entry's text, color and listener until show builds its row.
	 */
	private static class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		/**
		 * Packed color ints passed straight to setTextColor.
		 */
		Blue(0xff037bff), Red(0xfffd4a2e);

		private final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}
}
