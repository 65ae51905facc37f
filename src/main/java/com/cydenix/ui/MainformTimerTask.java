/*
 * Runs on the timer's thread and posts a what-1 message to refreshHandler, which closes the screen
 * on its own thread.
 */
package com.cydenix.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时发送关闭消息
 */
class MainformTimerTask extends TimerTask {

	final Remarkon_Mainform mainform;

	MainformTimerTask(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void run() {
		Message message = Message.obtain(mainform.refreshHandler, 1, null);
		message.sendToTarget();

		// 退出定时器
		if (mainform.timer != null) {
			// Cancelling stops any further runs of this timer.
			mainform.timer.cancel();
		}
	}
}
