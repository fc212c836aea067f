package com.weltazo.em;

/**
 * 支付方式
 *
 */
public enum PaymentType {

	
	ALIPAY, //支付宝支付
	WXPAY, //微信支付
	UNIONPAY,//银联支付
	TENPAY, //财付通支付
	SMSPAY, //短信支付
	APPLE,//苹果内购
	OTHER; //其他支付
	
	
	/**
	 * 转换String方法
	 * @param pt
	 * @return
	 */
	public static String changeStr(PaymentType pt) {
		
		// Anything not listed, including OTHER and a null argument, maps to the other-payments
		// label.
		return pt == ALIPAY ? "支付宝支付" :
			   pt == WXPAY ? "微信支付" : 
			   pt == UNIONPAY ? "银联支付" :
			   pt == TENPAY ? "财付通支付" :
			   pt == SMSPAY ? "短信支付" :
			   pt == APPLE ? "苹果内购" :
			   "其他支付";
	}

}
