/*
 * Lifecycle of a stored row; PostDataDAO stores these names as text.
 */
package com.weltazo.em;

/**
 * 数据的发送状态
 */
public enum SendType {
	WAIT, SENDING, SUCCESSS, FAIL
}
