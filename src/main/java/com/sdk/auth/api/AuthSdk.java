/*
 * Holds the app id, key and context that init stores in static fields, and getInstance lazily
 * builds one shared DefaultAuthApi from them. init must run first with a non-empty id and key.
 * Later init calls change the fields but not an instance that is already built.
 */
package com.sdk.auth.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * 初始化信息
 */
public class AuthSdk {
	
	private static String appId;
	private static String appKey;
	private static Context appContext;
	private static AuthApi instance;
	
	public static AuthApi getInstance() {
		if (instance == null) {
			// Checked again here because getInstance can run before init.
			if (TextUtils.isEmpty(appId)) {
				throw new RuntimeException("appid can not be null!");
			}
			if (TextUtils.isEmpty(appKey)) {
				throw new RuntimeException("appKey can not be null!");
			}
			instance = new DefaultAuthApi(appContext, appId, appKey);
		}
		return instance;
	}

	/**
	 * 第三方应用初始化，这这之前应获取到第三方应用的appid, appKey
	 * 
	 * @param context
	 *            上下文
	 * @param appid
	 *            应用ID
	 * @param appKey
	 *            应用KEY
	 */
	public final static void init(Context context, String appid, String appKey) {
		if (TextUtils.isEmpty(appid)) {
			throw new RuntimeException("appid can not be null!");
		}
		if (TextUtils.isEmpty(appKey)) {
			throw new RuntimeException("appKey can not be null!");
		}
		AuthSdk.appId = appid;
		AuthSdk.appKey = appKey;
		appContext = context;
	}
	
}
