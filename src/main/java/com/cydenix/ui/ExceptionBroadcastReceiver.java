/*
 * Receives the "cn.qcshensu.action.broadcast" intent and passes its clockId, exceptionType,
 * clockUserId and clockDate extras to HomeActivity.giveUpException; other actions are ignored.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ExceptionBroadcastReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	ExceptionBroadcastReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.qcshensu.action.broadcast")) {
			// Extras are read by name, and an absent one reaches giveUpException as null.
			Bundle bundle = intent.getExtras();
			String clockId = bundle.getString("clockId");
			String exceptionType = bundle.getString("exceptionType");
			String clockUserId = bundle.getString("clockUserId");
			String clockDate = bundle.getString("clockDate");
			this.activity.giveUpException(clockId, exceptionType, clockUserId, clockDate);
		}
	}
}
