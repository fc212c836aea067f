/*
 * Three independent boolean flags, each false until its setter is called because Java starts
 * boolean fields at false; the getters and setters share no logic and check nothing.
 */
package com.beltevik.sdk.usercenter.model;

public class SafeHomeModel {
	private boolean bindEmail;
	private boolean bindMobile;
	private boolean bindQuestion;
	public boolean isBindEmail() {
		return bindEmail;
	}
	public void setBindEmail(boolean bindEmail) {
		this.bindEmail = bindEmail;
	}
	public boolean isBindMobile() {
		return bindMobile;
	}
	public void setBindMobile(boolean bindMobile) {
		this.bindMobile = bindMobile;
	}
	public boolean isBindQuestion() {
		return bindQuestion;
	}
	public void setBindQuestion(boolean bindQuestion) {
		this.bindQuestion = bindQuestion;
	}
	
}
