/*
 * Handler for the message center that passes every message to the base Handler without acting on
 * it.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class NewsCenterHandler extends Handler {

	final News_Center newsCenter;

	NewsCenterHandler(News_Center newscenter) {
		newsCenter = newscenter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
