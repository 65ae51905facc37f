package com.ralritor.flows;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class InboxClickListener implements View.OnClickListener
{

	final EmailMoreDialog owner;

	InboxClickListener(EmailMoreDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dialog.dismiss();

		Bundle bd2 =new Bundle();
		bd2.putInt("type", 2);
		Message msg=new Message();
		msg.setData(bd2);
		owner.handler.sendMessage(msg);
	}
}
