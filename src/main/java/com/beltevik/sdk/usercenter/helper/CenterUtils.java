/*
 * Helpers for changing the avatar: the two photo-source options shown to the user, a timestamp for
 * file names, and turning a picked image Uri into a local file path.
 */
package com.beltevik.sdk.usercenter.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.beltevik.sdk.tools.ResUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用户中心首页换头像用到的工具
 */
public class CenterUtils {

	/**
	 * 选择头像来源：0 相册，1 拍照
	 */
	public static List<String> getSelectPhotoList(Context context) {
		List<String> list = new ArrayList<>();
		list.add(context.getString(ResUtil.getStringId(context, "data_select_photo_list1")));
		list.add(context.getString(ResUtil.getStringId(context, "data_select_photo_list2")));
		return list;
	}

	public static String getNowformatImgDate() {
		// Resolution is one second, so two calls in the same second give the same text.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * 相册返回的 uri 转成文件路径；不是文件时先复制到缓存目录。取不到时返回 null
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file: Uri already points at a path, so nothing is copied.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Any other Uri is copied into the cache dir under a timestamped name; a second copy in
		// the same second overwrites the first.
		File file = new File(context.getCacheDir(), "album_" + getNowformatImgDate() + ".jpg");
		// Both streams are closed on every exit path.
		try (InputStream in = context.getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				return null;
			}
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException | SecurityException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
