/*
 * One row of the appid table, holding a single game id.
 */
package com.weltazo.database.table;

/**
 * 已存有数据的游戏标识（appid表的一行）
 */
public class AppIdTable {

	private String appid;

	public AppIdTable(String appid) {
		this.appid = appid;
	}

	public String getAppid() {
		return appid;
	}
}
