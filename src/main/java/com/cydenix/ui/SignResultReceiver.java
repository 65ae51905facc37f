/*
 * Broadcast receiver for DocumentDetail. When the action equals the owner's sendStateAction, it
 * forwards the broadcast's extras to SendResult12_ShenHe, started for result with code 299.
 * FlowSelectHandler passes that same action string to DocumentRunStep as broadSignGW.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class SignResultReceiver extends BroadcastReceiver {

	final DocumentDetail owner;

	SignResultReceiver(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(owner.sendStateAction)) {
			Bundle bundle = intent.getExtras();
			Intent intent1 = (new Intent(owner, SendResult12_ShenHe.class))
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.putExtras(bundle);
			owner.startActivityForResult(intent1, 299);
		}
	}
}
