/*
 * Package-manager lookups: whether a package is installed, and one meta-data value of an installed
 * app, returned as a string.
 */
package com.sdk.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {

	/**
	 * 指定包名的应用是否安装
	 */
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		// A null or empty name throws NullPointerException instead of returning false.
		if (TextUtils.isEmpty(packageName)) {
			throw new NullPointerException("error:package name can not be null!");
		}
		PackageManager pm = context.getPackageManager();
		// Flag 0 fetches basic info for every installed package, and the names are then compared
		// one by one.
		List<PackageInfo> infos = pm.getInstalledPackages(0);
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {
				if (TextUtils.equals(packageName, infos.get(i).packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取应用meta信息
	 */
	public static String getMetaData(Context context, String packageName,
			String key) {
		if (TextUtils.isEmpty(packageName)) {
			throw new NullPointerException("error:package name can not be null!");
		}
		// Stays null when the package is not found, has no meta-data bundle or lacks the key; any
		// other value goes through toString, so an int 5 comes back as "5".
		String metaData = null;
		try {
			PackageManager pm = context.getPackageManager();
			// GET_META_DATA is needed for app.metaData to be filled in at all.
			ApplicationInfo app = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			Object object = null;
			if (app != null && app.metaData != null) {
				object = app.metaData.get(key);
			}
			if (object != null) {
				metaData = object.toString();
			}
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		return metaData;
	}
}
