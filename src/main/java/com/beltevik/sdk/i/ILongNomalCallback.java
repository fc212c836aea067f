/*
 * Callback with a single no-argument method, onBack.
 */
package com.beltevik.sdk.i;

/**
 * 通用回调
 */
public interface ILongNomalCallback {
	void onBack();
}
