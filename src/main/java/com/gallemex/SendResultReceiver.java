/*
 * Broadcast receiver that reacts only to the activity's broadcastAction. It forwards the
 * broadcast's extras unchanged to SendResult11, started for a result with request code 299.
 */
package com.gallemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydenix.ui.SendResult11;

class SendResultReceiver extends BroadcastReceiver{
	final MainReimburseDetail_Jpush activity;
	SendResultReceiver(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent receivedIntent) {
		if (receivedIntent.getAction().equals(activity.broadcastAction)){
			Bundle bundle=receivedIntent.getExtras();
			Intent intent = new Intent(activity, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			// StepChooseHandler starts SendResult11 with the same code 299, so both routes report
			// back under one request code.
			activity.startActivityForResult(intent, 299);
		}
	}

}
