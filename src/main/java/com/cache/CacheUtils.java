package com.cache;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's local cache folders: how much they hold and clearing them.
 */
public class CacheUtils {

	/** The size of everything under the folder, e.g. "0B", "12.5KB", "3.20MB". */
	public static String getCacheSize(String dir) {
		double size = sizeOf(new File(dir));
		DecimalFormat format = new DecimalFormat("#.##");
		if (size < 1024)
			return format.format(size) + "B";
		if (size < 1024 * 1024)
			return format.format(size / 1024) + "KB";
		if (size < 1024 * 1024 * 1024)
			return format.format(size / (1024 * 1024)) + "MB";
		return format.format(size / (1024 * 1024 * 1024)) + "GB";
	}

	/** Deletes everything under the folder, and the folder itself when deleteDir is true. */
	public static void clearCache(String dir, boolean deleteDir) {
		File folder = new File(dir);
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				clearCache(files[i].getPath(), true);
			else
				files[i].delete();
		}
		if (deleteDir)
			folder.delete();
	}

	private static long sizeOf(File file) {
		if (!file.isDirectory())
			return file.length();
		long size = 0;
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			size += sizeOf(files[i]);
		return size;
	}
}
