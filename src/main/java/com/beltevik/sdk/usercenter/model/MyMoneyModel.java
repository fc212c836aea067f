/*
 * Plain data holder with two int fields and a money amount kept as a String; every setter stores
 * its argument unchanged and every getter returns it, with no checks.
 */
package com.beltevik.sdk.usercenter.model;

public class MyMoneyModel {
	private int bindMobild;
	private String money;
	private int payPassword;

	public int getBindMobild() {
		return bindMobild;
	}

	public void setBindMobild(int bindMobild) {
		this.bindMobild = bindMobild;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(int payPassword) {
		this.payPassword = payPassword;
	}

}
