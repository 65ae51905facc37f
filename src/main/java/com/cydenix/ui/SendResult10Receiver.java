/*
 * When the broadcast action equals HomeActivity.qcstepSpAction, all its extras are copied into an
 * intent for SendResult10. That intent is started with FLAG_ACTIVITY_CLEAR_TOP from the home
 * activity's parent, with request code 299.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SendResult10Receiver extends BroadcastReceiver {
	final HomeActivity activity;

	SendResult10Receiver(HomeActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(this.activity.qcstepSpAction)) {
			Bundle bundle = intent.getExtras();
			Intent _Intent = new Intent(this.activity, SendResult10.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_Intent.putExtras(bundle);
			this.activity.getParent().startActivityForResult(_Intent, 299);
		}
	}
}
