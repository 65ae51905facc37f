/*
 * Broadcast receiver that reacts only to the custom message-received action. It reads the
 * "message" and "extras" string extras and formats them into text. The extras line is added only
 * when AppInfoUtils.isBlank reports the extras as not blank.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallemex.AppInfoUtils;

/**
 * 自定义接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	public JPushMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!AppInfoUtils.isBlank(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
		}
	}
	
}
