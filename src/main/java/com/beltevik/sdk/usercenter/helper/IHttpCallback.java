/*
 * Receives the result of an HTTP request: either the JSON body or the IOException.
 */
package com.beltevik.sdk.usercenter.helper;

import java.io.IOException;

public interface IHttpCallback {

	public abstract void onResponse(String json);

	public abstract void onFail(IOException e);
}
