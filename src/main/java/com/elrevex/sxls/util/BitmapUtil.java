/*
 * Caches downloaded bitmaps on external storage, one file per URL, named by HashUtils.hash of the
 * URL plus ".img". loadImage reads the cache through loadBitmapFile and, on a miss, downloads the
 * image and writes it back through saveImage, which delegates to saveImageToDir. Every method
 * returns null or false when external storage is not mounted, and I/O errors are swallowed into
 * those same results.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.ScreenInfo;
import com.elrevex.sxls.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

	/**
	 * Chooses a sample size s with s*s at least pixels/16384, so the decoded image holds no more
	 * than about 16384 pixels. Up to 8 the value rounds up to a power of two; above 8 it rounds up
	 * to a multiple of 8. E.g. 1024x768 gives ceil(6.93)=7, which becomes 8; 4000x3000 gives
	 * ceil(27.06)=28, which becomes 32.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		int target = (int) Math.ceil(Math.sqrt((double) options.outWidth
				* options.outHeight / 16384d));
		if (target <= 8) {
			int result = 1;
			while (result < target)
				result <<= 1;
			return result;
		}
		return ((target + 8 - 1) / 8) * 8;
	}

	public static Bitmap loadImage(Context context, String url) {
		if (!FileUtils.isExternalStorageMounted())
			return null;

		String path = new StringBuilder(Environment
				.getExternalStorageDirectory().getPath()).append(
				PathConfig.imageDir).toString();
		FileUtils.createDirectory(path);

		path = new StringBuilder(path).append(HashUtils.hash(url)).append(
				".img").toString();
		Bitmap bmp = BitmapUtil.loadBitmapFile(path, true);
		// A cache hit comes back sampled. A fresh download is returned at full size, while the
		// cache keeps the scaled copy, and a failed save is ignored.
		if (bmp == null) {
			bmp = CommonUtils.downloadBitmap(url);
			if (bmp != null) {
				BitmapUtil.saveImage(ScreenUtil.getScreenInfo(context), url, bmp,
						true);
			}
		}
		return bmp;
	}

	public static Bitmap loadBitmapFile(String filePath, boolean inSampleSize) {
		if (!FileUtils.isExternalStorageMounted())
			return null;

		File file = new File(filePath);
		if (!file.exists())
			return null;

		Bitmap bmp = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// The decode runs in two passes. The bounds-only decode fills outWidth and outHeight
		// without allocating pixels, and the real decode then uses the derived sample size.
		if (inSampleSize) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			options.inSampleSize = calculateInSampleSize(options);
			options.inJustDecodeBounds = false;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			bmp = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
		}
		return bmp;
	}

	public static boolean saveImage(ScreenInfo screen, String url, Bitmap bmp,
			boolean compress) {
		return saveImageToDir(screen, PathConfig.imageDir, url, bmp, compress);
	}

	public static boolean saveImageToDir(ScreenInfo screen, String dir,
			String url, Bitmap bmp, boolean compress) {
		if (!FileUtils.isExternalStorageMounted())
			return false;
		if (FileUtils.isStorageInsufficient(1024 * 1024))
			return false;

		String path = new StringBuilder(Environment
				.getExternalStorageDirectory().getPath()).append(dir)
				.toString();
		FileUtils.createDirectory(path);
		path = new StringBuilder(path).append(HashUtils.hash(url)).append(
				".img").toString();
		File file = new File(path);
		// Any old file is deleted before writing. If the bitmap is null, the new file stays empty
		// and the method still returns true.
		if (file.exists())
			file.delete();

		FileOutputStream fos = null;
		boolean success = true;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			if (bmp != null) {
				if (compress) {
					float maxWidth = (float) screen.getWidth() / (float) 2;
					float maxHeight = (float) screen.getHeight() / (float) 2;
					float scaleWidth = 1.0f;
					float scaleHeight = 1.0f;
					if (bmp.getWidth() > maxWidth)
						scaleWidth = maxWidth / (float) bmp.getWidth();
					if (bmp.getHeight() > maxHeight)
						scaleHeight = maxHeight / (float) bmp.getHeight();
					// Scaling happens only when both sides exceed half the screen, and both sides
					// then use the larger factor, which keeps the aspect ratio. E.g. a 1080x1440
					// bitmap on a 1080x1920 screen gets factors 0.5 and 0.667, so it becomes
					// 720x960.
					if (scaleWidth != 1.0f && scaleHeight != 1.0f) {
						if (scaleWidth != scaleHeight) {
							if (scaleWidth > scaleHeight)
								scaleHeight = scaleWidth;
							else
								scaleWidth = scaleHeight;
						} else {
							scaleWidth = scaleHeight;
							scaleHeight = scaleWidth;
						}
						Matrix matrix = new Matrix();
						matrix.setScale(scaleWidth, scaleHeight);
						bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
								bmp.getHeight(), matrix, true);
					}
				}
				// Lowercasing only affects the format choice, because the file name was already
				// hashed from the URL as given. URLs ending in .png get PNG; all others get JPEG
				// at quality 80.
				url = url.toLowerCase();
				boolean ispng = url.endsWith(".png");
				if (ispng) {
					bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
				} else if (url.endsWith(".jpeg") || url.endsWith(".jpg")) {
					bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				} else {
					bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				}
				fos.flush();
			}
		} catch (IOException ex) {
			success = false;
		} catch (Throwable ex) {
			success = false;
		} finally {
			if (fos != null)
				try {
					fos.close();
				} catch (IOException ex) {
				}
		}
		return success;
	}
}
