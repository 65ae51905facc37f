/*
 * One-shot timer task. It posts a message with what equal to 1 to the owner's dismissHandler, then
 * cancels the owner's timer so the task does not run again.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

class CreateStandardTimeoutTask extends TimerTask
{
	Create_Standard owner = null;
	
	CreateStandardTimeoutTask(Create_Standard o)
	{
		owner = o;
	}
	
	@Override
	public void run()
	{
		// The message goes through the handler because run() executes on the timer thread, while
		// the handler does its work on its own looper's thread.
		Message msg=Message.obtain(owner.dismissHandler,1,null);  

        msg.sendToTarget();
        
        if(owner.timer != null)
        {
        	owner.timer.cancel();
        }
	}
}
