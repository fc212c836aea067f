/*
 * Holds the parsed security-question response: an int status that setCode and setErrno both write,
 * plus a list of strings taken as given.
 */
package com.beltevik.sdk.usercenter.model;

import java.util.List;

/**
 * 已绑定的密保问题（getQuestion.do 的整个返回），data[0] 为问题 id；setErrno 与 setCode 写同一个字段
 */
public class SafeQuestionModel {
	private int code;
	private List<String> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrno(int errno) {
		this.code = errno;
	}

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}
}
