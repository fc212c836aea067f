/*
 * Currency codes for payment events, with OTHER for the rest.
 */
package com.weltazo.em;

/**
 * 支付货币
 */
public enum TypeVirtualCurrency {
	CNY, USD, EUR, JPY, KRW, HKD, TWD, OTHER
}
