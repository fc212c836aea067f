/*
 * Shows one shared, centered loading dialog through static calls. startProgressDialog builds it
 * with createDialog when none exists or its context differs from the remembered one, then shows
 * it; stopProgressDialog dismisses it and clears the reference, so the next start builds a new
 * one. When the dialog window's focus changes, the drawables of three image views are started as
 * frame animations. The static dialog and context fields are the state every method reads or
 * writes.
 */
package com.beltevik.sdk.usercenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.beltevik.sdk.tools.ResUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialogHelper extends Dialog {

	private static Context context;
	private static LoadingDialogHelper dialog = null;


	public LoadingDialogHelper(Context context) {
		super(context, ResUtil.getStyleId(context, "dialog_loading"));
	}

	public LoadingDialogHelper(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Overwrites the static reference without dismissing any earlier dialog and leaves the static
	 * context unchanged; startProgressDialog records the context right after calling this.
	 */
	public static LoadingDialogHelper createDialog(Context context) {
		dialog = new LoadingDialogHelper(context, ResUtil.getStyleId(context, "dialog_loading"));
		dialog.setContentView(ResUtil.getLayoutId(context, "chat_dialog_loading"));
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (dialog == null) {
			return;
		}
		// Runs on focus gain and loss alike, and looks up ids with the static context set by
		// startProgressDialog. A failed lookup or cast, such as a drawable that is not an
		// AnimationDrawable, is caught and printed, so the dialog still shows without animation.
		try{
			AnimationDrawable animationDrawable;
			ImageView imageView = (ImageView) dialog.findViewById(ResUtil.getId(context, "iv_dialog_1"));
			animationDrawable = (AnimationDrawable) imageView.getDrawable();
			animationDrawable.start();

			ImageView imageView2 = (ImageView) dialog.findViewById(ResUtil.getId(context, "iv_dialog_2"));
			animationDrawable = (AnimationDrawable) imageView2.getDrawable();
			animationDrawable.start();

			ImageView imageView3 = (ImageView) dialog.findViewById(ResUtil.getId(context, "iv_dialog_3"));
			animationDrawable = (AnimationDrawable) imageView3.getDrawable();
			animationDrawable.start();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public static void startProgressDialog(Context mContext) {
		try{
			// An existing dialog is reused only for the context it was built for; another context,
			// whose screen may have replaced a finished one, gets a new dialog.
			if (dialog == null || context != mContext) {
				dialog = createDialog(mContext);
			}
			context = mContext;
			dialog.show();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * 关闭dialog
	 */

	public static void stopProgressDialog() {

		if (dialog != null) {
			dialog.dismiss();
			// Clearing the reference makes the next startProgressDialog build a fresh dialog
			// instead of reshowing this one.
			dialog = null;
		}
	}
	
	/**
	 * Dismisses whatever dialog the static field holds after millis, not necessarily this
	 * instance, and leaves the field set, so a later start with the same context reshows that
	 * dialog. The timer cancels itself after its single run.
	 */
	public void setCloseTime(int millis){
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				timer.cancel();
				
			}
		}, millis);
	}
}
