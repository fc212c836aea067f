/*
 * The signed-in user's account data as plain string fields: id, user name, verification flag and
 * mobile number.
 */
package com.beltevik.sdk.modle;

/**
 * 当前登录的用户；verify 为 "1" 表示已实名认证
 */
public class UserInfo {
	private String id;
	private String userName;
	/**
	 * Kept as text; callers compare it with "1" rather than parse it.
	 */
	private String verify;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
