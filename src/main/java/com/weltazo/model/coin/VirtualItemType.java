/*
 * Item entry combining a TypeVirtualItem, a name and an amount. The coin event lists hold these
 * entries, and none of those classes validates an entry's contents.
 */
package com.weltazo.model.coin;

import com.weltazo.em.TypeVirtualItem;

/**
 * 虚拟物品：类型、名称、数量
 */
public class VirtualItemType {
	private TypeVirtualItem type;
	private String name;
	private int amount;

	public VirtualItemType(TypeVirtualItem type, String name, int amount) {
		this.type = type;
		this.name = name;
		this.amount = amount;
	}

	public TypeVirtualItem getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}
}
