/*
 * Top entry of MessageOptionDialog: dismisses it and posts a bundle with type 0 to its handler.
 * The receiver decides the action from the dialog's type.
 */
package com.ralritor.flows;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StarToggleListener implements View.OnClickListener
{

	final MessageOptionDialog owner;

	StarToggleListener(MessageOptionDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{

		owner.dialog.dismiss();
		Bundle bundle =new Bundle();
		bundle.putInt("type", 0);
		Message msg=new Message();
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}
}
