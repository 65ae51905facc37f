/*
 * Routes attachment actions posted in a Message: clickType 0 removes an image and reloads the
 * images, and any other value opens the photo dialog.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class ReimburseItemsMessageHandler extends Handler {

	final AddMainReimburseItemsModify owner;

	ReimburseItemsMessageHandler(AddMainReimburseItemsModify owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int clickType = bundle.getInt("clickType");// 0删除，1新增
		if (clickType == 0) {
			String filePath = bundle.getString("filepath");
			String fileId = bundle.getString("fileid");
			int fileFrom = bundle.getInt("filefrom");// 0本地，1服务器
			// filefrom 0 deletes a stored local path through AppDataDao; any other value passes
			// billData, "billId" and fileId to JsonUtils.removeMatching and keeps the result as
			// the new billData.
			if (fileFrom == 0) {
				AppDataDao.deleteTicketFilePath(filePath);// 删除本地路径
			} else {
				owner.billData = JsonUtils.removeMatching(owner.billData, "billId",
						fileId);// 修改附件数据
			}
			// The images reload after either kind of removal.
			owner.loadImages();
		} else {
			owner.showPhotoDialog();
		}
	}

}
