package com.qcremote;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.ralritor.base.ApiKeys;
import com.sdk.auth.api.AuthSdk;

/**
 * The app's Application (named in the manifest). It hands itself to DefaultApplication when the
 * app starts, sets up the meeting SDK and keeps whether the update download is ready.
 */
public class QCApplication extends Application {

	/** Set while the update package downloads and when it is done. */
	private static boolean ready;

	@Override
	public void onCreate() {
		super.onCreate();
		DefaultApplication.context = this;
		DefaultApplication.initialize();
		// the mobile meeting's sign-up (apps tab): the app's id and signing key with the service
		AuthSdk.init(this, ApiKeys.deviceKey, ApiKeys.secretKey);
	}

	public static void setReady(boolean isReady) {
		ready = isReady;
	}

	public static Context getContext() {
		return DefaultApplication.context;
	}

	/** This app's package information (versionName is shown in the settings). */
	public static PackageInfo getPackageInfo2() {
		try {
			return DefaultApplication.context.getPackageManager().getPackageInfo(DefaultApplication.context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void loadImage(ImageView view, String url) {
		DefaultApplication.loadImage(view, url);
	}
}
