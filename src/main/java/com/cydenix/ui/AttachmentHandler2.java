/*
 * Receives messages from the photo grid of the reimbursement screen. A clickType of 0 deletes the
 * ticket file path named in the bundle and refreshes the grid. Any other value opens the photo
 * picker.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class AttachmentHandler2 extends Handler {

	final MainReimburse reimburse;
	
	AttachmentHandler2(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int type = bundle.getInt("clickType");
		if (type == 0) {
			AppDataDao.deleteTicketFilePath(bundle.getString("filepath"));
			reimburse.refreshPhotoGrid();
		} else {
			reimburse.showPhotoPicker();
		}
	}
	
}
