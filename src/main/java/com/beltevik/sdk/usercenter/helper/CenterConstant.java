/*
 * An empty class with no fields or methods.
 */
package com.beltevik.sdk.usercenter.helper;

public class CenterConstant {

}
