/*
 * Reports the result of a JPush tag request. Code 0 is logged as success, and codes other than 0
 * and 6002 are logged as errors.
 */
package com.cydenix.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.gallemex.AppInfoUtils;

import java.util.Set;

class JPushTagCallback implements TagAliasCallback {

	final MainActivity activity;
	
	JPushTagCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.i("JPush", "Set tag and alias success");
			break;
		case 6002:
			// retry setting the tags after 60 seconds
			Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
			// On a 6002 timeout the retry is queued only while a network is connected. The handler
			// turns message 1002 with the tag set into a new request after 60,000 ms.
			if (AppInfoUtils.isNetworkConnected(activity.getApplicationContext())) {
				activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1002, tags), 1000 * 60);
			} else {
				Log.i("JPush", "No network");
			}
			break;
		default:
			Log.e("JPush", "Failed with errorCode = " + code);
			break;
		}
	}
	
}
