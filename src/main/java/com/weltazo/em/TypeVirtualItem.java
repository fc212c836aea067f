/*
 * Categories of virtual items, with OTHER for the rest.
 */
package com.weltazo.em;

/**
 * 虚拟物品类型
 */
public enum TypeVirtualItem {
	PROP, EQUIPMENT, MATERIAL, OTHER
}
