/*
 * Routes a message for MainReimburseModify to requestInit or uploadBills according to its type and
 * isPush values.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler
{
	final MainReimburseModify reimburseModify;

	PushHandler(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		Bundle bundle = message.getData();
		// A missing type reads as 0. In that branch isPush "1" calls requestInit, and any other
		// value, such as "0", becomes uploadBills("0", "").
		if(bundle.getInt("type") == 0)
		{
			String isPush = bundle.getString("isPush");
			if(isPush.equals("1"))
				reimburseModify.requestInit();
			else
				reimburseModify.uploadBills(isPush, "");
		} else
		{
			// Any non-zero type uploads with "1" and the message's processId.
			String processId = bundle.getString("processId");
			reimburseModify.uploadBills("1", processId);
		}
	}
}
