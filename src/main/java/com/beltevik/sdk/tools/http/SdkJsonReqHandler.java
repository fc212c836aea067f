/*
 * HttpUtil calls ReqYes with the response text or ReqNo with a NetException, passing its request
 * map as reqObject.
 */
package com.beltevik.sdk.tools.http;

public abstract class SdkJsonReqHandler {
	 
	public static final String TAG = "SdkJsonReqHandler";
	public boolean isInterrupted = false;
	protected Object reqObject = null;

	public SdkJsonReqHandler(Object reqObject) {
		this.reqObject = reqObject;
	}

	public abstract void ReqNo(Object reqObject, NetException e);

 	public abstract void ReqYes(Object reqObject, String result);
}
