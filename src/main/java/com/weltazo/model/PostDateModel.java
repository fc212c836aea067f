/*
 * Upload packet: device and channel metadata copied from a PostDateTable, plus a list of event
 * JSON strings. deviceId, idfaimei and data are filled through setters after construction, and
 * only appId and ts can be changed again. The static gameArea is the fallback area for rows that
 * carry none.
 */
package com.weltazo.model;

import java.util.ArrayList;

/**
 * 批量上传的数据包：元数据加事件列表（data，每项为一条事件的JSON）
 */
public class PostDateModel {

	/** setGameServer设置的登录服，数据行没有区服时使用 */
	public static String gameArea;

	private String appId;
	private int platform;
	private String channel;
	private String packagename;
	private String apkversion;
	private String sdkVersion;
	private long ts;
	private String uip;
	private String uuid;
	private String brand;
	private String model;
	private String network;
	private String resolution;
	private String session;
	/**
	 * Filled from the constructor's last argument and exposed through getGameArea.
	 */
	private String area;
	/**
	 * deviceId and idfaimei are not set by either constructor; they stay null until their setters
	 * run.
	 */
	private String deviceId;
	private String idfaimei;
	/**
	 * Null until setData; the list given is stored as is.
	 */
	private ArrayList<String> data;

	/**
	 * Leaves every field null or zero, for code that fills the model through its setters.
	 */
	public PostDateModel() {
	}

	public PostDateModel(String appId, int platform, String channel,
			String packagename, String apkversion, String sdkVersion, long ts,
			String uip, String uuid, String brand, String model, String network,
			String resolution, String session, String area) {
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
		this.area = area;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getPlatform() {
		return platform;
	}

	public String getChannel() {
		return channel;
	}

	public String getPackagename() {
		return packagename;
	}

	public String getApkversion() {
		return apkversion;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public String getUip() {
		return uip;
	}

	public String getUuid() {
		return uuid;
	}

	public String getBrand() {
		return brand;
	}

	public String getModel() {
		return model;
	}

	public String getNetwork() {
		return network;
	}

	public String getResolution() {
		return resolution;
	}

	public String getSession() {
		return session;
	}

	/**
	 * Returns the area field, which the row-based constructor sets with the fallback already
	 * applied.
	 */
	public String getGameArea() {
		return area;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getIdfaimei() {
		return idfaimei;
	}

	public void setIdfaimei(String idfaimei) {
		this.idfaimei = idfaimei;
	}

	public ArrayList<String> getData() {
		return data;
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
	}
}
