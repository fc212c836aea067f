/*
 * Chooses which host Constant.getHost returns.
 */
package com.weltazo.constant.server;

/**
 * 数据服务器类型：正式服或测试服
 */
public enum ServerType {
	RELEASE, TEST
}
