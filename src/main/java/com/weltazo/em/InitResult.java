/*
 * Progress of fetching the server configuration.
 */
package com.weltazo.em;

/**
 * 服务器配置的获取状态
 */
public enum InitResult {
	NO, IS_INIT, SUCCESS, FAIL
}
