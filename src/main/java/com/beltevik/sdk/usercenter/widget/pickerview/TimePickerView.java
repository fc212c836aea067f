/*
 * Year, month and day picker limited to a date range. The constructor fixes the range and start
 * date, fills the year column, and lets setMonthDay build the month and day columns. setMonthDay
 * rebuilds those columns whenever the year or month changes. minMonth and minDay map wheel indexes
 * back to calendar values. Submit writes the picked date into a copy of the start date, keeping
 * its time of day.
 */
package com.beltevik.sdk.usercenter.widget.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年、月、日三列（setType 决定显示哪几列），只能选 setRangDate 范围内的日期。
 * 确定时返回的 Date 时分秒沿用 setDate 传入的时间。
 */
public class TimePickerView extends BasePickerView {

	private NumberPicker wvYear;
	private NumberPicker wvMonth;
	private NumberPicker wvDay;
	private OnTimeSelectListener timeSelectListener;
	private Calendar startDate;
	private Calendar endDate;
	private Calendar date;
	private String[] labels;
	private boolean centerLabel;
	// 月、日两列当前第一项对应的值（月从 0 起）
	private int minMonth = -1, maxMonth = -1, minDay = -1, maxDay = -1;

	private TimePickerView(Builder builder) {
		super(builder.config, "pickerview_time");
		timeSelectListener = builder.timeSelectListener;
		labels = builder.labels;
		centerLabel = builder.centerLabel;
		startDate = builder.startDate;
		// Default range is 1 January 1900 to 31 December 2100; Calendar.set leaves the current
		// time of day in place.
		if (startDate == null) {
			startDate = Calendar.getInstance();
			startDate.set(1900, 0, 1);
		}
		endDate = builder.endDate;
		if (endDate == null) {
			endDate = Calendar.getInstance();
			endDate.set(2100, 11, 31);
		}
		// Cloned so later changes never touch the builder's calendar; a date outside the range is
		// moved to the nearer end, time included.
		date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
		if (date.before(startDate)) {
			date.setTimeInMillis(startDate.getTimeInMillis());
		} else if (date.after(endDate)) {
			date.setTimeInMillis(endDate.getTimeInMillis());
		}

		wvYear = findPicker("year");
		wvMonth = findPicker("month");
		wvDay = findPicker("day");
		NumberPicker[] pickers = { wvYear, wvMonth, wvDay };
		for (int i = 0; i < pickers.length; i++) {
			// builder.type must hold at least three flags, as indexes 0 to 2 are read.
			pickers[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
			// 标签只显示在中间一列旁边
			if (centerLabel && builder.type[i] && label(i).length() > 0) {
				TextView tvLabel = new TextView(context);
				tvLabel.setText(label(i));
				ViewGroup parent = (ViewGroup) pickers[i].getParent();
				// The label goes right after its picker within the picker's own parent.
				parent.addView(tvLabel, parent.indexOfChild(pickers[i]) + 1);
			}
		}

		int startYear = startDate.get(Calendar.YEAR);
		// One entry per year, ends included: 1900 to 2100 gives 201 entries.
		String[] years = new String[endDate.get(Calendar.YEAR) - startYear + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = text(startYear + i, 0);
		}
		setColumn(wvYear, years, date.get(Calendar.YEAR) - startYear, false);
		setMonthDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

		NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Rebuilds from the current wheel indexes; for example minMonth 3 and index 2 mean
				// month 5, which is June.
				setMonthDay(getYear(), minMonth + wvMonth.getValue(), minDay + wvDay.getValue());
			}
		};
		wvYear.setOnValueChangedListener(changeListener);
		// The day column gets no listener, since a day change never alters the month or year
		// ranges.
		wvMonth.setOnValueChangedListener(changeListener);
	}

	private String label(int column) {
		// Empty when labels is null, too short, or null at that column, so a missing label adds
		// nothing.
		return labels != null && column < labels.length && labels[column] != null ? labels[column] : "";
	}

	// 不是居中标签时，每一项后面都带上标签
	private String text(int value, int column) {
		// For example with centerLabel false and label "y", year 2024 shows as "2024y".
		return centerLabel ? String.valueOf(value) : value + label(column);
	}

	private int getYear() {
		return startDate.get(Calendar.YEAR) + wvYear.getValue();
	}

	/**
	 * 按选中的年（月）重排月、日两列，范围两头的年月只能选范围内的部分
	 */
	private void setMonthDay(int year, int month, int day) {
		boolean startYear = year == startDate.get(Calendar.YEAR);
		boolean endYear = year == endDate.get(Calendar.YEAR);
		// Only the first and last years of the range restrict months; every other year shows all
		// twelve.
		int newMinMonth = startYear ? startDate.get(Calendar.MONTH) : 0;
		int newMaxMonth = endYear ? endDate.get(Calendar.MONTH) : 11;
		// Keeps the month inside the new range: from November in a range ending in May, May is
		// selected.
		month = Math.max(newMinMonth, Math.min(month, newMaxMonth));
		// Rebuilt only when the range changed, so an unchanged column keeps its wheel position.
		if (newMinMonth != minMonth || newMaxMonth != maxMonth) {
			String[] months = new String[newMaxMonth - newMinMonth + 1];
			for (int i = 0; i < months.length; i++) {
				// Calendar months start at 0, so the label is one higher: index 0 in a full year
				// shows as 1.
				months[i] = text(newMinMonth + i + 1, 1);
			}
			setColumn(wvMonth, months, month - newMinMonth, false);
			minMonth = newMinMonth;
			maxMonth = newMaxMonth;
		}

		Calendar c = Calendar.getInstance();
		// clear() drops the time fields so that getActualMaximum works on the first day of that
		// exact month.
		c.clear();
		c.set(year, month, 1);
		int newMinDay = startYear && month == startDate.get(Calendar.MONTH) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
		int newMaxDay = endYear && month == endDate.get(Calendar.MONTH) ? endDate.get(Calendar.DAY_OF_MONTH)
				: c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Clamps the day, so moving from 31 January to February 2023 selects 28.
		day = Math.max(newMinDay, Math.min(day, newMaxDay));
		if (newMinDay != minDay || newMaxDay != maxDay) {
			String[] days = new String[newMaxDay - newMinDay + 1];
			for (int i = 0; i < days.length; i++) {
				days[i] = text(newMinDay + i, 2);
			}
			setColumn(wvDay, days, day - newMinDay, false);
			minDay = newMinDay;
			maxDay = newMaxDay;
		}
	}

	@Override
	protected void onSubmit(View v) {
		if (timeSelectListener != null) {
			// Copying the clamped start date keeps its hour, minute and second in the result.
			Calendar c = (Calendar) date.clone();
			// Month is 0-based, matching how the month column was built.
			c.set(getYear(), minMonth + wvMonth.getValue(), minDay + wvDay.getValue());
			timeSelectListener.onTimeSelect(c.getTime(), v);
		}
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date, View v);
	}

	public static class Builder extends BaseBuilder<Builder> {
		private OnTimeSelectListener timeSelectListener;
		/**
		 * Six flags in year-to-second order; only the first three are read.
		 */
		private boolean[] type = { true, true, true, false, false, false };
		private String[] labels;
		private boolean centerLabel = true;
		private Calendar date;
		private Calendar startDate;
		private Calendar endDate;

		public Builder(Context context, OnTimeSelectListener listener) {
			super(context);
			this.timeSelectListener = listener;
		}

		/**
		 * 年月日时分秒 各列是否显示（这里只有年月日三列）
		 */
		public Builder setType(boolean[] type) {
			this.type = type;
			return this;
		}

		/**
		 * 年月日时分秒 各列的标签
		 */
		public Builder setLabel(String label_year, String label_month, String label_day, String label_hours,
				String label_mins, String label_seconds) {
			// Kept in year-to-second order; label(i) reads only indexes 0 to 2.
			this.labels = new String[] { label_year, label_month, label_day, label_hours, label_mins, label_seconds };
			return this;
		}

		/**
		 * true：标签只在列旁边显示一次；false：每一项后面都带标签
		 */
		public Builder isCenterLabel(boolean isCenterLabel) {
			this.centerLabel = isCenterLabel;
			return this;
		}

		/**
		 * 默认选中的时间
		 */
		public Builder setDate(Calendar date) {
			this.date = date;
			return this;
		}

		public Builder setRangDate(Calendar startDate, Calendar endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
			return this;
		}

		public Builder setContentSize(int contentSize) {
			config.contentSize = contentSize;
			return this;
		}

		public TimePickerView build() {
			return new TimePickerView(this);
		}
	}
}
