/*
 * Static helpers for files on the device: clearing WebView cache files and databases, creating,
 * renaming, deleting and sizing files or folders, and checking external storage state and free
 * space. Several of them return the boolean from the underlying File call, where false can also
 * mean the path was missing or already existed.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class FileUtils {
	/**
	 * 清除应用中的缓存文件
	 */
	public static void clearAppCache(Context context) {
		// 清除webview缓存
		FileUtils.clearWebViewCache(context.getCacheDir());
		// 清除数据库缓存
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}

	// 清除webview缓存
	private static void clearWebViewCache(File dir) {
		// A null argument or one that is not a directory leaves everything untouched.
		if (dir == null || !dir.isDirectory() || !dir.exists()) {
			return;
		}
		File[] files = dir.listFiles();
		for (File file : files) {
			// A folder named webviewcache (ignoring case) is entered and the files directly in it
			// are deleted; other entries of the given directory stay.
			if (dir.getName().toLowerCase().equals("webviewcache")
					|| file.getName().toLowerCase().equals("webviewcache")) {
				// Inside a folder named webviewcache the dir-name test holds for every entry, so
				// its subfolders are entered too and their files deleted.
				if (file.isDirectory()) {
					clearWebViewCache(file);
				} else {
					file.delete();
				}
			}
		}
	}

	/**
	 * 创建目录
	 */
	public static boolean createDirectory(String path) {
		File file = new File(path);
		if (!file.exists()) {
			// Returns true only when this call created the path; an existing path gives false, so
			// false does not always mean failure.
			return file.mkdirs();
		}
		return false;
	}

	/**
	 * 重命名文件
	 */
	public static void renameFile(String oldPath, String newPath) {
		File oldfile = new File(oldPath);
		if (oldfile.exists()) {
			// A missing source is skipped silently, and the outcome of renameTo is not passed
			// back.
			oldfile.renameTo(new File(newPath));
		}
	}

	/**
	 * 判断外部存储器是否可用
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 检测一个存储器的可用空间
	 * 
	 * @param requiredSize
	 *            需要多大的可用空间(相对于字节大小)
	 * @return 当可用空间<需要空间,返回true;否则返回false
	 */
	public static boolean isStorageInsufficient(int requiredSize) {
		final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Cast to long before multiplying so large volumes do not overflow int, e.g. 2,000,000
		// blocks of 4096 bytes give 8,192,000,000 bytes.
		long availableSize = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
		if (availableSize < requiredSize) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 递归删除文件夹中内容，包含文件夹本身
	 */
	public static boolean deleteRecursively(File dir) {
		boolean ret = true;
		if (dir.isDirectory()) {
		    String[] children = dir.list();
		    for (int i = 0, size = children.length; i < size; i++) {
		        // Stops at the first child that cannot be deleted and returns false, leaving the
		        // remaining children and the folder itself in place.
		        ret = deleteRecursively(new File(dir, children[i]));
		        if (!ret) {
		            return false;
		        }
		    }
		}
		// A plain file skips the loop and is deleted directly; a directory is deleted only after
		// all its children are gone.
		return dir.delete();
	}
	
	/**
	 * 判断文件是不是存在
	 * 
	 * @param filepath
	 *            文件的路径
	 * @return 当存在时,返回true;否则返回false.
	 */
	public static boolean fileExists(String filepath) {
		File file = new File(filepath);
		return file.exists();
	}

	/**
	 * 获得文件夹的大小
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		// Sums file lengths depth-first through subfolders; a path that does not exist gives 0.
		if (file.exists()) {
			File[] files = file.listFiles();
			for (File f : files) {
				if (!f.isDirectory()) {
					size = size + f.length();
				} else {
					size = size + getFolderSize(f);
				}
			}
			return size;
		} else {
			return size;
		}
	}
	
	/**
	 * 删除文件
	 * 
	 * @param filePath
	 *            文件的路径
	 * @return 删除是否成功
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return file.delete();
		}
		// False covers both a failed delete and a path that did not exist.
		return false;
	}
}
