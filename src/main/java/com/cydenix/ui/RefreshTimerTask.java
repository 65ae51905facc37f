package com.cydenix.ui;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final SendReportActivity host;

	RefreshTimerTask(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		// This runs on the timer thread, so the close is posted as what 1 to the handler instead
		// of touching views here.
		Message msg = Message.obtain(host.timeoutHandler, 1, null);
		msg.sendToTarget();
		Timer timer = host.timer;
		if (timer != null) {
			// Cancelling after the first run makes the timer one-shot.
			timer.cancel();
		}
	}
}
