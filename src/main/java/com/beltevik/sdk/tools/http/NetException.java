/*
 * Exception handed to SdkJsonReqHandler.ReqNo when a request fails.
 */
package com.beltevik.sdk.tools.http;

public class NetException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetException() {
 	}

	public NetException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
 	}

	public NetException(String detailMessage) {
		super(detailMessage);
 	}

	/**
	 * Returns the cause's message, so an instance built with only a message and no cause reports
	 * the fixed network-error text.
	 */
	public String getMessage() {
		  Throwable throwable = getCause();
		  return throwable != null ? throwable.getMessage() : "网络异常";
		} 

	public NetException(Throwable throwable) {
		super(throwable);
 	}

}
