/*
 * Callback pair for the outcome of a request, where each call carries the caller's tag.
 */
package com.weltazo.inf;

public interface NetListener {

	void onFailure(Object tag,Exception exception);
	
	void onSuccess(Object tag, String response);
	
}
