/*
 * Base for bottom-sheet pickers: inflates a named layout, styles its title bar and buttons from a
 * Config, and wraps it in a full-screen Dialog whose own background is the mask. Subclasses build
 * through a BaseBuilder subtype, fill their NumberPicker columns with findPicker and setColumn,
 * and read the chosen values in onSubmit. Submit first dismisses the dialog and then calls
 * onSubmit. Cancel, and a tap on the mask when allowed, only dismiss.
 */
package com.beltevik.sdk.usercenter.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

/**
 * 选择器的底部弹窗：上面一条 取消/确定，下面是滚轮（NumberPicker）。
 * 点确定先关弹窗再回调选择结果，点取消只关弹窗。
 */
public abstract class BasePickerView {

	/**
	 * 两个 Builder 共用的设置
	 */
	static class Config {
		/**
		 * Every field except context has a default, so a builder that calls no setters still
		 * yields a fully styled picker.
		 */
		Context context;
		int backgroundId = 0x60000000; // 弹窗外面的遮罩颜色
		/**
		 * Left null, the button keeps the text from the layout, as the constructor only overrides
		 * non-null texts.
		 */
		String submitText;
		String cancelText;
		int dividerColor = 0xffd5d5d5;
		int subCalSize = 17; // 确定取消的文字大小 sp
		int submitColor = 0xff057dff;
		int cancelColor = 0xff057dff;
		int titleBgColor = 0xfff5f5f5;
		int bgColor = 0xffffffff;
		/**
		 * Applied only on Android Q and later; on older versions the wheel keeps the text size
		 * from the layout.
		 */
		int contentSize = 18; // 滚轮文字大小 dp
		boolean outSideCancelable = true;

		Config(Context context) {
			this.context = context;
		}
	}

	/**
	 * 两个 Builder 共用的设置方法
	 */
	@SuppressWarnings("unchecked")
	public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
		/**
		 * Each setter writes straight into this Config and returns the builder cast to B, so calls
		 * chain and keep the subclass type.
		 */
		final Config config;

		BaseBuilder(Context context) {
			config = new Config(context);
		}

		/**
		 * 弹窗外面遮罩的颜色
		 */
		public B setBackgroundId(int backgroundId) {
			config.backgroundId = backgroundId;
			return (B) this;
		}

		public B setSubmitText(String submitText) {
			config.submitText = submitText;
			return (B) this;
		}

		public B setCancelText(String cancelText) {
			config.cancelText = cancelText;
			return (B) this;
		}

		public B setDividerColor(int dividerColor) {
			config.dividerColor = dividerColor;
			return (B) this;
		}

		public B setSubCalSize(int subCalSize) {
			config.subCalSize = subCalSize;
			return (B) this;
		}

		public B setSubmitColor(int submitColor) {
			config.submitColor = submitColor;
			return (B) this;
		}

		public B setCancelColor(int cancelColor) {
			config.cancelColor = cancelColor;
			return (B) this;
		}

		public B setTitleBgColor(int titleBgColor) {
			config.titleBgColor = titleBgColor;
			return (B) this;
		}

		public B setBgColor(int bgColor) {
			config.bgColor = bgColor;
			return (B) this;
		}

		public B setOutSideCancelable(boolean cancelable) {
			config.outSideCancelable = cancelable;
			return (B) this;
		}
	}

	protected Context context;
	protected View contentView;
	private Dialog dialog;
	private int contentSize;

	protected BasePickerView(Config config, String layoutName) {
		context = config.context;
		// Copied here because findPicker runs later, from subclass constructors, after config is
		// out of reach.
		contentSize = config.contentSize;
		// Inflated with a null parent, so the root's layout params are dropped and replaced by the
		// FrameLayout params set below.
		contentView = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, layoutName), null);
		contentView.setBackgroundColor(config.bgColor);
		// 内容区自己吃掉点击，只有点遮罩才算点外面
		contentView.setClickable(true);
		// These ids must exist in the layout; a missing one would throw NullPointerException right
		// here.
		contentView.findViewById(ResUtil.getId(context, "rv_topbar")).setBackgroundColor(config.titleBgColor);
		contentView.findViewById(ResUtil.getId(context, "line_top")).setBackgroundColor(config.dividerColor);

		TextView btnSubmit = (TextView) contentView.findViewById(ResUtil.getId(context, "btnSubmit"));
		TextView btnCancel = (TextView) contentView.findViewById(ResUtil.getId(context, "btnCancel"));
		if (config.submitText != null) {
			btnSubmit.setText(config.submitText);
		}
		if (config.cancelText != null) {
			btnCancel.setText(config.cancelText);
		}
		btnSubmit.setTextColor(config.submitColor);
		btnCancel.setTextColor(config.cancelColor);
		// TextView.setTextSize(float) reads the value as sp, so the default 17 is 17 sp.
		btnSubmit.setTextSize(config.subCalSize);
		btnCancel.setTextSize(config.subCalSize);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog before calling back; the picker views still hold their values,
				// so onSubmit can read them.
				dismiss();
				onSubmit(v);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Outer frame fills the window; its background is the mask and the content sits at the
		// bottom.
		FrameLayout outmost = new FrameLayout(context);
		outmost.setBackgroundColor(config.backgroundId);
		outmost.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		if (config.outSideCancelable) {
			// Taps on the content never get here because contentView is clickable and consumes
			// them.
			outmost.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		dialog = new Dialog(context, ResUtil.getStyleId(context, "BottomDialogLy"));
		dialog.setContentView(outmost);
		Window window = dialog.getWindow();
		// The window is made full screen so the mask frame covers the whole display.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 遮罩自己画，不要系统的变暗
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * 点了确定
	 */
	protected abstract void onSubmit(View v);

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	protected NumberPicker findPicker(String idName) {
		NumberPicker picker = (NumberPicker) contentView.findViewById(ResUtil.getId(context, idName));
		// Keeps the picker's inner text field from taking focus, so the wheel scrolls without
		// opening the soft keyboard.
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On Q and later NumberPicker.setTextSize takes pixels, so the dp value is scaled; 18
			// dp at density 3 gives 54 px.
			picker.setTextSize(contentSize * context.getResources().getDisplayMetrics().density);
		}
		return picker;
	}

	/**
	 * 换掉一列显示的文字，选中 value（超出范围取最近的一项）
	 */
	protected static void setColumn(NumberPicker picker, String[] values, int value, boolean cyclic) {
		// An empty column becomes a single blank item, because a NumberPicker needs at least one
		// value.
		if (values.length == 0) {
			values = new String[] { "" };
		}
		// Clears the old labels first so the range change below never runs against an old array
		// shorter than the new range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		// Clamps the selection into range: with 3 values, 7 selects index 2 and -1 selects index
		// 0.
		picker.setValue(Math.max(0, Math.min(value, values.length - 1)));
		picker.setWrapSelectorWheel(cyclic);
	}
}
