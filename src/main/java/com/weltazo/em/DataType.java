/*
 * Says whose data a record is: the game's or the SDK's.
 */
package com.weltazo.em;

/**
 * 数据归属：游戏自身的数据或SDK的数据
 */
public enum DataType {
	GAME, BELTEVIK
}
