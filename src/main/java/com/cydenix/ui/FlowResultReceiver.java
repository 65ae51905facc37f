/*
 * A broadcast receiver for MainReimburseDetail. For intents whose action equals the screen's
 * broadcastAction, it forwards all extras to SendResult11 for a result under request code 299.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class FlowResultReceiver extends BroadcastReceiver
{
	final MainReimburseDetail reimburseDetail;

	FlowResultReceiver(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// This is the action string FlowStepUserHandler passes to ReimburseRunStepChooseUser as
		// broadSign. Intents with other actions are ignored.
		if(intent.getAction().equals(reimburseDetail.broadcastAction))
		{
			Bundle bundle = intent.getExtras();
			Intent intent1 = (new Intent(reimburseDetail, SendResult11.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.putExtras(bundle);
			reimburseDetail.startActivityForResult(intent1, 299);
		}
	}
}
