/*
 * Handles attachment messages for AddOtherReimburseItems. A "clickType" of 0 removes the stored
 * file path and reloads the images; any other value opens the photo dialog.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class AttachmentHandler extends Handler {
	final AddOtherReimburseItems items;

	AttachmentHandler(AddOtherReimburseItems items) {
		this.items = items;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Bundle.getInt returns 0 for a missing key, so a message without "clickType" takes the
		// delete branch.
		int clickType = data.getInt("clickType");
		if (clickType == 0) {
			String filePath = data.getString("filepath");
			AppDataDao.deleteTicketFilePath(filePath);
			items.loadImages();
		} else {
			items.showPhotoDialog();
		}
	}
}
