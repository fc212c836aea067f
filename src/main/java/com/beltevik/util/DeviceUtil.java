/*
 * Device helpers: screen orientation and density, external storage state, a properties file of
 * account data in app-private storage, Base64 encoding, and an install identifier created once and
 * stored in shared preferences. readUserFromFiles and writeUserToFile share the same file name and
 * key set.
 */
package com.beltevik.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Base64;

import com.beltevik.sdk.tools.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;
import java.util.UUID;

/**
 * 设备相关：屏幕、存储、本地账号记录、设备标识
 */
public class DeviceUtil {

	/** 本地账号记录文件，键为 TYPE、USERNAME、PWD、CONTENT */
	private static final String USER_FILE = "ilong_user";

	public static boolean isSdcardExisting() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isScreenOriatationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, so 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void saveData(Context context, String key, String value) {
		SPUtils.putString(context, key, value);
	}

	/**
	 * 读取本地账号记录；没有记录类型时为普通账号 USER_NORMAL
	 */
	public static HashMap<String, String> readUserFromFiles(Context context) {
		HashMap<String, String> map = new HashMap<>();
		Properties properties = new Properties();
		File file = new File(context.getFilesDir(), USER_FILE);
		// A missing file, or a read that fails, leaves the map with only the default TYPE entry.
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (String key : properties.stringPropertyNames()) {
			map.put(key, properties.getProperty(key));
		}
		// Any stored TYPE, even an empty one, is kept; only an absent key gets the default.
		if (!map.containsKey("TYPE")) {
			map.put("TYPE", "USER_NORMAL");
		}
		return map;
	}

	public static void writeUserToFile(HashMap<String, String> map, Context context) {
		Properties properties = new Properties();
		for (String key : map.keySet()) {
			// Null values are skipped because Properties cannot hold them.
			if (map.get(key) != null) {
				properties.setProperty(key, map.get(key));
			}
		}
		// Rewrites the whole file, so keys absent from the map are gone after the save.
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), USER_FILE))) {
			properties.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 账号记录内容编码（Base64）
	 */
	public static String getencodeData(String data) {
		// NO_WRAP keeps the output on one line, with no newline breaks.
		return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String getIMEI(Context context) {
		// Delegates to a same-named helper in another package.
		return com.weltazo.tool.DeviceUtil.getIMEI(context);
	}

	/**
	 * 本机安装的唯一标识，第一次取时生成并保存
	 */
	public static String getUniqueCode(Context context) {
		String code = SPUtils.getString(context, "unique_code", null);
		// Only the first call creates a random UUID; later calls return the stored one until the
		// preferences are cleared.
		if (code == null) {
			code = UUID.randomUUID().toString();
			SPUtils.putString(context, "unique_code", code);
		}
		return code;
	}
}
