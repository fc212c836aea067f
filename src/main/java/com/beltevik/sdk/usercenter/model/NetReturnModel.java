/*
 * Holds a response's errno, errinfo and data text. getCode/setCode and getMsg/setMsg read and
 * write the same two fields as getErrno/setErrno and getErrinfo/setErrinfo, so a value set under
 * either name is seen under both.
 */
package com.beltevik.sdk.usercenter.model;

public class NetReturnModel {
	private int errno;
	private String errinfo;
	private String data;

	public int getCode() {
		return this.errno;
	}

	public void setCode(int code) {
		this.errno = code;
	}

	public String getMsg() {
		return this.errinfo;
	}

	public void setMsg(String msg) {
		this.errinfo = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setErrinfo(String errinfo) {
		this.errinfo = errinfo;
	}

	public String getErrinfo() {
		return errinfo;
	}

	public int getErrno() {
		return errno;
	}

	@Override
	public String toString() {
		// Prints errno under the label code and errinfo under msg, matching the alias accessor
		// names rather than the field names.
		return "NetReturnModel [code=" + errno + ", msg=" + errinfo + ",data="
				+ data +"]";
	}
}
