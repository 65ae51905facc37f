/*
 * Runs the delayed JPush retries that the two callbacks post to the activity's handler. Message
 * 1001 carries an alias string and resends it with no tags. Message 1002 carries a tag set and
 * resends it with no alias. Other codes are only logged.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class JPushHandler extends Handler {

	final MainActivity activity;
	
	JPushHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			Log.d("JPush", "Set alias in handler.");
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.tagCallback);
			break;
		case 1002:
			Log.d("JPush", "Set tags in handler.");
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.aliasCallback);
			break;
		default:
			Log.i("JPush", "Unhandled msg - " + msg.what);
		}
	}

}
