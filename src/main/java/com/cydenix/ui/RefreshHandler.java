package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final SendReportActivity host;

	RefreshHandler(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 closes the page, and other messages are ignored.
		switch (msg.what) {
		case 1:
			host.sendAndFinish();
			break;
		}
	}
}
