/*
 * Scheduled by scheduleSend, run posts message 1 to resultHandler, so sendAndFinish runs on the
 * handler's thread rather than the timer thread, and then cancels the timer.
 */
package com.ralritor.base;

import android.os.Message;

import java.util.TimerTask;

class DelayedSendTask
  extends TimerTask
{
	final AttachmentActivity attachActivity; 

	DelayedSendTask(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void run()
	{
		Message.obtain(this.attachActivity.resultHandler, 1, null).sendToTarget();
		if (this.attachActivity.timer != null)
			this.attachActivity.timer.cancel();
	}
}
