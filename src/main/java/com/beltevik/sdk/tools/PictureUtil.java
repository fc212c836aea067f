/*
 * Shrinks an image file by a power-of-two sample size, writes it as JPEG at quality 80 into a new
 * temp file and returns that file's path.
 */
package com.beltevik.sdk.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureUtil {

	/** 压缩后的最长边 */
	private static final int MAX_SIDE = 800;

	/**
	 * 把图片缩小并压缩成 jpg，保存到临时文件
	 * @return 压缩后文件的路径
	 */
	public static String bitmapToPath(String filePath) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sample = 1;
		// Integer division; for a 3000 px side, 3000 and 1500 exceed 800 but 750 does not, so
		// sample ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		// A file that cannot be decoded yields null and becomes an IOException.
		if (bitmap == null) {
			throw new IOException("not an image: " + filePath);
		}
		File out = File.createTempFile("upload_", ".jpg");
		FileOutputStream fos = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		} finally {
			// Runs even if compress throws.
			fos.close();
		}
		return out.getAbsolutePath();
	}
}
