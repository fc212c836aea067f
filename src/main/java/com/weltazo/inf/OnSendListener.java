/*
 * Result callback for a batch upload, reporting the batch's row count.
 */
package com.weltazo.inf;

/**
 * 批量上传的结果回调，count为本批数据条数
 */
public interface OnSendListener {

	void onSuccess(int count);

	void onFail(int count);
}
