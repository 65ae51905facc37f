/*
 * Submits the form when a broadcast carries data from the JavaScript side.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class JsBackReceiver extends BroadcastReceiver {
	final LeaveRequest leaveRequest;

	JsBackReceiver(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only intents whose action equals leaveRequest.broadcastAction are handled; any other
		// action is ignored.
		if (action.equals(leaveRequest.broadcastAction)) {
			Bundle bd = intent.getExtras();
			String jsonData = bd.getString("jsbackdata");
			// Malformed "jsbackdata" is only printed here, so nothing is submitted.
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				leaveRequest.submitFromJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
