/*
 * Trash entry of EmailMoreDialog: dismisses the dialog, then posts a message to its handler whose
 * bundle holds type 1.
 */
package com.ralritor.flows;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class TrashClickListener implements View.OnClickListener
{

	final EmailMoreDialog owner;

	TrashClickListener(EmailMoreDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dialog.dismiss();
		Bundle bundle =new Bundle();
		bundle.putInt("type", 1);
		Message msg=new Message();
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}
}
