/*
 * Gender values reported by ordinal.
 */
package com.weltazo.em;

/**
 * 用户性别，按序号上报（0未知，1男，2女）
 */
public enum GenderType {
	UNKNOWN, MALE, FEMALE
}
