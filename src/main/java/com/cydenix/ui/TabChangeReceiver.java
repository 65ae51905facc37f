/*
 * On the "cn.qcsignon.action.broadcast" intent, reloads HomeActivity's tasks, but only when the
 * tabId stored under "maintbchangedinfo" reads "0".
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qcremote.DefaultApplication;

class TabChangeReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	TabChangeReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.qcsignon.action.broadcast")) {
			if (DefaultApplication.readString("maintbchangedinfo", "tabId").equals("0"))
				this.activity.loadTasks();
		}
	}
}
