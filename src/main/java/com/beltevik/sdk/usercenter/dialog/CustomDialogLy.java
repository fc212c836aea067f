/*
 * Builds a centered message dialog with up to two buttons through a Builder. The setters record
 * string resource ids and listeners; create inflates the layout, applies them and returns the
 * dialog without showing it. An id of 0 means unset: the message keeps the layout's own text and
 * that button is hidden. Each button dismisses the dialog first, then calls its listener with the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.beltevik.sdk.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

/**
 * 居中的提示对话框：一段文字，取消/确定两个按钮。点按钮先关掉对话框，再回调。
 */
public class CustomDialogLy extends Dialog {

	public CustomDialogLy(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private int message;
		/**
		 * Defaults to true, so the dialog can be dismissed unless setCancel(false) is called.
		 */
		private boolean cancel = true;
		private int positiveText;
		private int negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(int message) {
			this.message = message;
			return this;
		}

		/**
		 * false：返回键和点外面都不会关掉对话框
		 */
		public Builder setCancel(boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialogLy create() {
			// The theme and layout are both looked up by name in the app package.
			final CustomDialogLy dialog = new CustomDialogLy(context, ResUtil.getStyleId(context, "CustomDialogLy"));
			View layout = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "dialog_custom_layout_center"), null);
			dialog.setContentView(layout);
			dialog.setCancelable(cancel);

			TextView tvMessage = (TextView) layout.findViewById(ResUtil.getId(context, "message"));
			if (message != 0) {
				tvMessage.setText(message);
			}
			// Both buttons go through one helper and differ only in text, listener and the which
			// code passed back.
			setButton(dialog, (TextView) layout.findViewById(ResUtil.getId(context, "positiveButton")),
					positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (TextView) layout.findViewById(ResUtil.getId(context, "negativeButton")),
					negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		// 没设置文字的按钮不显示
		private void setButton(final CustomDialogLy dialog, TextView button, int text,
				final DialogInterface.OnClickListener listener, final int which) {
			// The ids are ints, so 0 stands for a button that was never set.
			if (text == 0) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The listener is optional; without one the button only closes the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
