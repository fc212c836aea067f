/*
 * Holds three values for one screen of data: a boolean flag, an int and a money amount, each read
 * and written through a getter and setter that store the value unchanged.
 */
package com.beltevik.sdk.usercenter.model;

public class CenterHomeData {
	
	private boolean identInformation;
	private int identSecurity;
	/**
	 * Kept as a String, so no parsing or rounding happens here; getMoney returns exactly the text
	 * passed to setMoney.
	 */
	private String money;
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public boolean isIdentInformation() {
		return identInformation;
	}
	public void setIdentInformation(boolean identInformation) {
		this.identInformation = identInformation;
	}
	public int getIdentSecurity() {
		return identSecurity;
	}
	public void setIdentSecurity(int identSecurity) {
		this.identSecurity = identSecurity;
	}
	
}
