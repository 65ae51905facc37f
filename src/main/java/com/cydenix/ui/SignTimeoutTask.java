/*
 * Timer task that posts message code 1 to SignOn's refreshHandler. It then cancels SignOn's timer,
 * if one is set, so no further scheduled runs happen.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 签到刷新
 */
class SignTimeoutTask extends TimerTask{
	final SignOn signOn;
	SignTimeoutTask(SignOn signOn) {
		this.signOn=signOn;
	}
	@Override
	public void run() {
        // sendToTarget delivers the message on the handler's thread rather than on the timer's
        // thread.
        Message msg = Message.obtain(signOn.refreshHandler, 1, null);
    	msg.sendToTarget();
		if(signOn.timer!=null)
			signOn.timer.cancel();
	}
	
}
