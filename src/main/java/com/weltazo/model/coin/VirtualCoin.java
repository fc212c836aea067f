/*
 * Name and amount pair used in OpenGift's list of gained currencies. It has no setters and no
 * checks.
 */
package com.weltazo.model.coin;

/**
 * 虚拟币：名称、数量
 */
public class VirtualCoin {
	private String name;
	private int amount;

	public VirtualCoin(String name, int amount) {
		this.name = name;
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}
}
