/*
 * Two-column linked picker: column one shows the text of each first-level item, and column two
 * shows the sublist at the same index. Changing column one rebuilds column two and moves it back
 * to its first item. setPicker loads the data and applies the initial selections from the builder.
 * On submit the listener gets both indexes and a constant 0 for the third.
 */
package com.beltevik.sdk.usercenter.widget.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 条件选择器（省市两级联动）：第一列显示 getPickerViewText()，第二列显示第一列选中项对应的子列表。
 */
public class OptionsPickerView extends BasePickerView {

	private NumberPicker wvOption1;
	private NumberPicker wvOption2;
	private NumberPicker wvOption3;
	private List<? extends IPickerViewData> mOptions1Items;
	private List<? extends List<?>> mOptions2Items;
	private OnOptionsSelectListener optionsSelectListener;
	private boolean[] cyclic;
	/**
	 * Initial selections from the builder, used only by setPicker.
	 */
	private int option1, option2;

	private OptionsPickerView(Builder builder) {
		super(builder.config, "pickerview_options");
		optionsSelectListener = builder.optionsSelectListener;
		cyclic = builder.cyclic;
		option1 = builder.option1;
		option2 = builder.option2;
		wvOption1 = findPicker("options1");
		wvOption2 = findPicker("options2");
		// The layout has three columns; the third is looked up only to be hidden.
		wvOption3 = findPicker("options3");
		// 只有两级数据，第三列不用
		wvOption3.setVisibility(View.GONE);
		wvOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Any change in column one reloads column two at index 0, so a stale second index
				// is never kept.
				setOptions2(newVal, 0);
			}
		});
	}

	/**
	 * 第一列数据和每一项对应的第二列数据（options2Items.get(i) 属于 options1Items.get(i)）
	 */
	public void setPicker(List<? extends IPickerViewData> options1Items, List<? extends List<?>> options2Items) {
		mOptions1Items = options1Items;
		mOptions2Items = options2Items;
		// A null first list gives zero texts, which setColumn turns into a single blank item.
		String[] texts = new String[options1Items == null ? 0 : options1Items.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = options1Items.get(i).getPickerViewText();
		}
		setColumn(wvOption1, texts, option1, cyclic[0]);
		// Uses the clamped value from column one, so an initial option1 past the end still pairs
		// with an existing sublist.
		setOptions2(wvOption1.getValue(), option2);
	}

	private void setOptions2(int index1, int value) {
		// Without second-level data the column is hidden, and onSubmit then reports 0 for it.
		if (mOptions2Items == null) {
			wvOption2.setVisibility(View.GONE);
			return;
		}
		wvOption2.setVisibility(View.VISIBLE);
		// An index with no matching sublist gives an empty, one-blank-item column.
		List<?> items = index1 < mOptions2Items.size() ? mOptions2Items.get(index1) : null;
		String[] texts = new String[items == null ? 0 : items.size()];
		for (int i = 0; i < texts.length; i++) {
			// String.valueOf shows each item's toString, and a null entry shows as "null".
			texts[i] = String.valueOf(items.get(i));
		}
		setColumn(wvOption2, texts, value, cyclic[1]);
	}

	@Override
	protected void onSubmit(View v) {
		if (optionsSelectListener != null) {
			int index2 = wvOption2.getVisibility() == View.VISIBLE ? wvOption2.getValue() : 0;
			optionsSelectListener.onOptionsSelect(wvOption1.getValue(), index2, 0, v);
		}
	}

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int options2, int options3, View v);
	}

	public static class Builder extends BaseBuilder<Builder> {
		private OnOptionsSelectListener optionsSelectListener;
		/**
		 * setPicker and setOptions2 read indexes 0 and 1 only; the third flag is kept but unused.
		 */
		private boolean[] cyclic = { false, false, false };
		private int option1, option2;

		public Builder(Context context, OnOptionsSelectListener listener) {
			super(context);
			this.optionsSelectListener = listener;
		}

		public Builder setContentTextSize(int contentTextSize) {
			config.contentSize = contentTextSize;
			return this;
		}

		public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
			this.cyclic = new boolean[] { cyclic1, cyclic2, cyclic3 };
			return this;
		}

		/**
		 * 默认选中的位置；只有两级数据，第三个值不用
		 */
		public Builder setSelectOptions(int option1, int option2, int option3) {
			this.option1 = option1;
			this.option2 = option2;
			return this;
		}

		public OptionsPickerView build() {
			return new OptionsPickerView(this);
		}
	}
}
