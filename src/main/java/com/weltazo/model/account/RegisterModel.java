/*
 * Records a registration. Account id, type and gender are required strings, while email and phone
 * number are stored as given and may be null or empty. Validation lives in checkParam, which has
 * no trailing s, unlike the method in the sibling classes.
 */
package com.weltazo.model.account;

import android.text.TextUtils;
import android.util.Log;

/**
 * 注册事件（邮箱、手机号可不填）
 */
public class RegisterModel {
	private String accountId;
	private String accountType;
	private String gender;
	private String email;
	private String phoneNumber;
	private long ts;
	private final String event = "register";

	public RegisterModel(String accountId, String accountType, String gender,
			String email, String phoneNumber, long ts) {
		this.accountId = accountId;
		this.accountType = accountType;
		this.gender = gender;
		this.email = email;
		this.phoneNumber = phoneNumber;
		this.ts = ts;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getGender() {
		return gender;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public long getTs() {
		return ts;
	}

	public String getEvent() {
		return event;
	}

	// email、phoneNumber可为空，其余字符串不能为空，数值不能为负
	public boolean checkParam() {
		// gender is a String here, not the int used by SetGenderModel, and only its emptiness is
		// tested. Example: accountId "a1", accountType "guest", gender "m", email null and ts 0
		// gives true.
		boolean isSafe = !(TextUtils.isEmpty(accountId) ||
				TextUtils.isEmpty(accountType) || TextUtils.isEmpty(gender) || ts < 0);

		if (!isSafe) {
			Log.d(RegisterModel.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
}
