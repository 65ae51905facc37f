/*
 * Receives broadcasts and acts only on those whose action equals the activity's broadSignAction.
 * Their "jsbackdata" extra is parsed as JSON and passed to submitStepFromJson. Text that is not
 * valid JSON is caught and only printed.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class JsBackBroadcastReceiver extends BroadcastReceiver {
    final ApprovedReCommitActivity activity;

    JsBackBroadcastReceiver( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(activity.broadSignAction)){
			Bundle b = intent.getExtras();
			String jsbackdata = b.getString("jsbackdata");	
			try {
				JSONObject jsonJsBack = new JSONObject(jsbackdata);
				activity.submitStepFromJson(jsonJsBack);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
	}

}
