package com.update;

import com.qcremote.QCApplication;

/**
 * The installed app's version, read from its package, as the version check compares it.
 */
public class AppVersionHolder {

	private static AppVersionHolder instance;

	public static synchronized AppVersionHolder getInstance() {
		if (instance == null) {
			instance = new AppVersionHolder();
		}
		return instance;
	}

	/** the package's versionName as a number, e.g. "1.0" gives 1.0 */
	public float getCurrentVersion() {
		return Float.valueOf(QCApplication.getPackageInfo2().versionName).floatValue();
	}
}
