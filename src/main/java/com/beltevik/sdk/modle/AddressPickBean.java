/*
 * One province and its list of city names, usable directly as a picker entry whose shown text is
 * the province name.
 */
package com.beltevik.sdk.modle;

import com.beltevik.sdk.usercenter.widget.pickerview.IPickerViewData;

import java.util.List;

/**
 * province.json 中的一个省份及其城市
 */
public class AddressPickBean implements IPickerViewData {
	private String name;
	private List<String> city;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getCity() {
		return city;
	}

	public void setCity(List<String> city) {
		this.city = city;
	}

	/**
	 * 选择器第一列显示的文字
	 */
	@Override
	public String getPickerViewText() {
		return name;
	}
}
