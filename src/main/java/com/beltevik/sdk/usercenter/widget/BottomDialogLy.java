/*
 * Builds a full-width dialog pinned to the bottom of the screen that lists strings and reports the
 * tapped row's index. The Builder collects a context, an optional title, the item list, a listener
 * and a cancel-button flag; create() inflates the layout, sizes it, places the window, then wires
 * the adapter and click handlers. create() reads the builder fields when it runs, so setters
 * called afterwards do not change a dialog already made. A tap outside the window, on the shown
 * cancel text or on any row dismisses the dialog.
 */
package com.beltevik.sdk.usercenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.BottomDialogAdapterCenter;

import java.util.List;

public class BottomDialogLy extends Dialog {
	public BottomDialogLy(Context context) {
		super(context);
	}

	public BottomDialogLy(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		private String title;
		private List<String> itemLists;
		private OnBottomDialogItemClickListener listener;
		/**
		 * False by default, so the cancel text stays hidden unless isHasCancelBtn(true) is called
		 * before create().
		 */
		private boolean isCancelBtn;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Unlike setTitle, this setter and the next two return void, so they cannot be chained.
		 */
		public void setItemLists(List<String> itemLists) {
			this.itemLists = itemLists;
		}
		
		public void setListener(OnBottomDialogItemClickListener listener) {
			this.listener = listener;
		}
		
		public void isHasCancelBtn(boolean isCancelBtn){
			this.isCancelBtn = isCancelBtn;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public BottomDialogLy create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final BottomDialogLy bottomDialogLy;
			// instantiate the dialog with the custom Theme
			bottomDialogLy = new BottomDialogLy(context, ResUtil.getStyleId(context, "BottomDialogLy"));

			View layout = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "dialog_content_bottom_list_center"), null);
			bottomDialogLy.setContentView(layout);
			// 宽度设置为屏幕宽度
			ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
			// Works only after setContentView above, which attaches the layout and gives it
			// LayoutParams; an inflated view with a null parent has none. On a display 1080 pixels
			// wide the content becomes 1080 pixels wide.
			layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
			layout.setLayoutParams(layoutParams);
			// 获得窗体对象
			Window window = bottomDialogLy.getWindow();
			// 将窗体位置设置到屏幕底部
			window.setGravity(Gravity.BOTTOM);
			// 设置窗口弹出动画
			window.setWindowAnimations(ResUtil.getStyleId(context, "BottomDialog_Animation"));
			// 使窗口在窗口外层点击自动消失
			bottomDialogLy.setCanceledOnTouchOutside(true);

			// 设置标题
			if (title != null) {
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_title"))).setText(title);
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_title"))).setVisibility(View.VISIBLE);
			} else {
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_title"))).setVisibility(View.GONE);
			}

			// When the cancel text is hidden it gets no click handler; the dialog still closes by
			// an outside tap or a row tap.
			if(isCancelBtn){
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_cancel"))).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_cancel"))).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						bottomDialogLy.dismiss();
					}
				});
			}else{
				((TextView) layout.findViewById(ResUtil.getId(context, "tv_bottom_normal_dialog_cancel"))).setVisibility(View.GONE);
			}

			MaxListView listView = (MaxListView) layout.findViewById(ResUtil.getId(context, "lv_bottom_normal_dialog_listview"));
			// 2/5f is float division giving 0.4, so the float overload runs and caps the list at
			// 0.4 of the display height; written as 2/5 it would be integer 0 and pick the int
			// overload.
			listView.setListViewHeight(2/5f);

			// Row positions passed to the listener are indexes into itemLists as given to this
			// adapter.
			BottomDialogAdapterCenter adapter = new BottomDialogAdapterCenter(context, itemLists);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Log.d("TAG", "111111111+"+position);
					// The listener runs before dismiss, so its callback sees the dialog still
					// showing.
					listener.onItemClick(position);
					bottomDialogLy.dismiss();
				}
			});

			return bottomDialogLy;
		}

	}

	/**
	 * Receives the zero-based position of the tapped row.
	 */
	public interface OnBottomDialogItemClickListener {
		public void onItemClick(int position);
	}

}
