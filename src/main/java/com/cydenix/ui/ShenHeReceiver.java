/*
 * Forwards the qcstepGwAction broadcast's extras to SendResult12_ShenHe. Because the parent starts
 * it with request code 299, the result reaches the parent's onActivityResult, not HomeActivity.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ShenHeReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	ShenHeReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(this.activity.qcstepGwAction)) {
			Bundle bundle = intent.getExtras();
			Intent _Intent = new Intent(this.activity, SendResult12_ShenHe.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_Intent.putExtras(bundle);
			this.activity.getParent().startActivityForResult(_Intent, 299);
		}
	}
}
