/*
 * Handles messages from the image attachment grid on the reimbursement form. A clickType of 0
 * deletes that image's stored file path and redraws the grid; any other value opens the camera
 * dialog.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class AttachmentMessageHandler extends Handler{
	final private OtherReimburse reimburse;
	AttachmentMessageHandler(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int clickType = bundle.getInt("clickType");
		if (clickType == 0) {
			AppDataDao.deleteTicketFilePath(bundle
					.getString("filepath"));
			reimburse.refreshImageGrid();
		} else {
			reimburse.showCameraDialog();
		}
	}
	
}
