/*
 * Lets any type feed the first options column by supplying its own display text.
 */
package com.beltevik.sdk.usercenter.widget.pickerview;

/**
 * 选择器第一列的数据：显示 getPickerViewText() 的文字
 */
public interface IPickerViewData {
	String getPickerViewText();
}
