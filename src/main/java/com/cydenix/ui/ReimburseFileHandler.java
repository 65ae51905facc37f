/*
 * Handles file action messages for AddOtherReimburseItemsModify. clickType 0 removes an attachment
 * and reloads the images; any other clickType opens the photo dialog.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class ReimburseFileHandler extends Handler {
	final AddOtherReimburseItemsModify owner;
	ReimburseFileHandler(AddOtherReimburseItemsModify owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bd = msg.getData();		
	
		// Bundle.getInt returns 0 for a missing key, so a message without clickType is treated as
		// a removal.
		int clickType = bd.getInt("clickType");
		if (clickType == 0) {
			String filePath = bd.getString("filepath");
			String fileId = bd.getString("fileid");
			int fileFrom = bd.getInt("filefrom");
			// Local files are dropped by path, uploaded ones by their id in the bill data
			if (fileFrom == 0) {
				AppDataDao.deleteTicketFilePath(filePath);
			} else {
				// The result is assigned back to billData before loadImages runs, so the reload
				// reads the updated value.
				owner.billData = JsonUtils
						.removeMatching(
								owner.billData, "billId",
								fileId);
			}
			owner.loadImages();
		} else {
			owner.showPhotoDialog();
		}
	}
}
