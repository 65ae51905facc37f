/*
 * Acts on a message about an attachment of MainReimburseModify. A clickType of 0 removes the file
 * and then refreshes the attachment list, and any other clickType opens the photo dialog.
 * Bundle.getInt returns 0 for a missing key, so a message without clickType or filefrom takes the
 * 0 branch.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class FileResultHandler extends Handler
{
	final MainReimburseModify reimburseModify;

	FileResultHandler(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		Bundle bundle = message.getData();
		if(bundle.getInt("clickType") == 0)
		{
			String path = bundle.getString("filepath");
			String fileId = bundle.getString("fileid");
			// local files are removed from the store, server files from the bill data
			if(bundle.getInt("filefrom") == 0)
				AppDataDao.deleteTicketFilePath(path);
			else
				reimburseModify.billData = JsonUtils.removeMatching(reimburseModify.billData, "billId", fileId);
			reimburseModify.refreshAttachments();
		} else
		{
			reimburseModify.showPhotoDialog();
		}
	}
}
