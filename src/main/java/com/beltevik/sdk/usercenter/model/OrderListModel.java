/*
 * Order list response whose data array maps to CenterOrderModel items; data is null when the
 * response has none.
 */
package com.beltevik.sdk.usercenter.model;

import java.util.List;

/**
 * 订单列表（getOrder.do 的整个返回）
 */
public class OrderListModel {
	private List<CenterOrderModel> data;

	public List<CenterOrderModel> getData() {
		return data;
	}

	public void setData(List<CenterOrderModel> data) {
		this.data = data;
	}
}
