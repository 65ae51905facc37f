/*
 * Handler that closes the Create_Standard screen through finishWithSendState when a message with
 * what equal to 1 arrives; it ignores all other messages.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class CreateStandardRefreshHandler extends Handler
{	
	Create_Standard owner = null;
	
	
	CreateStandardRefreshHandler(Create_Standard o)
	{
		owner = o;
	}
	
	
	@Override
	public void handleMessage(Message msg)
	{		
		if(msg.what == 1)
		{
			owner.finishWithSendState();
		}
	}
	
}
