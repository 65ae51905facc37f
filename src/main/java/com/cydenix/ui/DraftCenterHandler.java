/*
 * Handler that passes the "taskId" string from each message's data bundle to
 * Draft_Center.dealDraft, whatever the message's what code.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class DraftCenterHandler extends Handler {
	final Draft_Center owner;

	DraftCenterHandler(final Draft_Center master) {
		this.owner = master;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		owner.dealDraft(message.getData().getString("taskId"));
	}
}
