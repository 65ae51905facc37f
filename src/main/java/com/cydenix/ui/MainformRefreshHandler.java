/*
 * Handles what 1, as sent by MainformTimerTask, by calling finishWithResult on Remarkon_Mainform;
 * other message codes are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 绩效点评刷新处理器
 */
class MainformRefreshHandler extends Handler {

	final Remarkon_Mainform mainform;

	MainformRefreshHandler(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 退出当前窗口
			mainform.finishWithResult();
		}
	}
}
