/*
 * Static helpers that read device and app facts from the Android framework and the JVM. Most of
 * them catch any exception, print its stack trace and return a fallback (UNKNOWN, "NONE" or an
 * empty string) instead of throwing. getSIMResolution and the two Build readers do not catch.
 * getIMEI falls back on getDeviceId, which in turn falls back on UNKNOWN.
 */
package com.weltazo.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.weltazo.constant.Constant;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;

/**
 * 设备信息工具
 */
public class DeviceUtil {

	/**
	 * Fallback returned by getDeviceId, getAppVersion and getPhoneNetWork when a value cannot be
	 * read.
	 */
	private static final String UNKNOWN = "unKnown";

	/**
	 * 按服务器时间校正后的当前时间（毫秒）
	 */
	public static long getOffsetTime() {
		return System.currentTimeMillis() + Constant.OFFSET_TIME;
	}

	/**
	 * "yyyy.MM.dd HH:mm:ss" 转为时间戳（毫秒），解析失败返回0
	 */
	public static long dateToStamp(String date) {
		try {
			// A new formatter is built on each call, so no SimpleDateFormat is shared between
			// threads. It parses in the default time zone and ignores trailing text after the
			// pattern. Text that does not match throws ParseException, which is caught below.
			return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * IMEI；无权限或Android 10起读不到时用ANDROID_ID代替，不抛异常
	 */
	@SuppressWarnings("deprecation")
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			// API 29 is Android 10. On that level and above, the telephony id is never read and
			// the ANDROID_ID path is taken instead.
			if (Build.VERSION.SDK_INT < 29) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Without the phone-state permission this throws SecurityException. The exception
				// is caught, so imei stays null.
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null or empty results, including those left by the catch, go to getDeviceId, which never
		// returns null.
		return imei == null || imei.isEmpty() ? getDeviceId(context) : imei;
	}

	/**
	 * 设备标识（ANDROID_ID）
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id == null || id.isEmpty() ? UNKNOWN : id;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return UNKNOWN;
		}
	}

	public static String getPhoneManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getPhoneBrand() {
		return Build.BRAND;
	}

	/**
	 * 网络类型：WIFI、MOBILE等，无网络为NONE
	 */
	@SuppressWarnings("deprecation")
	public static String getPhoneNetWork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// A network that exists but is not connected also counts as "NONE".
			return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
		} catch (Exception e) {
			e.printStackTrace();
			return UNKNOWN;
		}
	}

	/**
	 * 屏幕分辨率，如 1080*1920
	 */
	public static String getSIMResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Pixel sizes follow the current orientation, so a rotated screen reports width and height
		// swapped.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * 本机IPv4地址，没有时为空串
	 */
	public static String getPhoneIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// Interfaces and addresses are scanned in enumeration order, and the first
					// non-loopback IPv4 address is returned. On a device with several active
					// interfaces, the result depends on that order.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getRandomString(int length) {
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each character is drawn independently and uniformly from the 62 symbols, so length 8
			// has 62^8 possible results. A length of 0 or less returns an empty string.
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
