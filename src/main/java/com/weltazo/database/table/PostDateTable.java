/*
 * Row object for post_data: PostDataDAO fills it from and writes it to the table, and
 * changePostDataModel copies its metadata into an upload model. id and data are set apart from the
 * constructor, and a new row starts in WAIT.
 */
package com.weltazo.database.table;

import com.weltazo.em.SendType;
import com.weltazo.model.PostDateModel;

/**
 * 待上传数据表的一行：一条事件（data）及其设备、渠道信息和发送状态
 */
public class PostDateTable {

	/**
	 * Stays 0 on a new object; only rows read back through PostDataDAO carry the database id.
	 */
	public int id;
	public String appId;
	public int platform;
	public String channel;
	public String packagename;
	public String apkversion;
	public String sdkVersion;
	public long ts;
	public String uip;
	public String uuid;
	public String brand;
	public String model;
	public String network;
	public String resolution;
	public String session;
	public String gameArea;
	public String data;
	/**
	 * New rows start as WAIT unless changed before storing.
	 */
	public SendType sendType = SendType.WAIT;

	public PostDateTable(String appId, int platform, String channel,
			String packagename, String apkversion, String sdkVersion, long ts,
			String uip, String uuid, String brand, String model, String network,
			String resolution, String session, String gameArea) {
		this.appId = appId;
		this.platform = platform;
		this.channel = channel;
		this.packagename = packagename;
		this.apkversion = apkversion;
		this.sdkVersion = sdkVersion;
		this.ts = ts;
		this.uip = uip;
		this.uuid = uuid;
		this.brand = brand;
		this.model = model;
		this.network = network;
		this.resolution = resolution;
		this.session = session;
		this.gameArea = gameArea;
	}

	public void setSendType(SendType sendType) {
		this.sendType = sendType;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setGameArea(String gameArea) {
		this.gameArea = gameArea;
	}

	/**
	 * 转为上传用的数据模型；未设置区服时用setGameServer设置的登录服
	 */
	public PostDateModel changePostDataModel() {
		// Null or empty gameArea falls back to the static PostDateModel.gameArea, e.g. "" with
		// that field "s1" gives "s1"; id and data are not copied.
		return new PostDateModel(appId, platform, channel, packagename,
				apkversion, sdkVersion, ts, uip, uuid, brand, model, network,
				resolution, session, gameArea == null || gameArea.isEmpty()
						? PostDateModel.gameArea : gameArea);
	}
}
