/*
 * The whole order-detail response: a result code plus a nested DataBean with amount, names,
 * status, create and finish times, pay method, trade number and order type.
 */
package com.beltevik.sdk.usercenter.model;

/**
 * 订单详情（OrderInformation.do 的整个返回）；setErrno 与 setCode 写同一个字段
 */
public class OrderDetailModel {
	/**
	 * Filled by either setCode or setErrno; if both keys are present, the later setter call wins.
	 */
	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrno(int errno) {
		this.code = errno;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * 金额单位为分，时间为毫秒时间戳
	 */
	public static class DataBean {
		/**
		 * Cents in a long; for example 64800 is 648.00 yuan.
		 */
		private long amount;
		private String productName;
		private String gameName;
		private int status;
		/**
		 * Millisecond timestamps, ready for new Date(long).
		 */
		private long createTime;
		/**
		 * Stays 0 when the response has no finishTime, since a long field defaults to 0.
		 */
		private long finishTime;
		private String payMethod;
		private String outTradeNo;
		private String orderType;

		public long getAmount() {
			return amount;
		}

		public void setAmount(long amount) {
			this.amount = amount;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getGameName() {
			return gameName;
		}

		public void setGameName(String gameName) {
			this.gameName = gameName;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public long getFinishTime() {
			return finishTime;
		}

		public void setFinishTime(long finishTime) {
			this.finishTime = finishTime;
		}

		public String getPayMethod() {
			return payMethod;
		}

		public void setPayMethod(String payMethod) {
			this.payMethod = payMethod;
		}

		public String getOutTradeNo() {
			return outTradeNo;
		}

		public void setOutTradeNo(String outTradeNo) {
			this.outTradeNo = outTradeNo;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}
	}
}
