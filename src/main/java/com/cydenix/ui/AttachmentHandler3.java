package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class AttachmentHandler3 extends Handler {
	final SendReportActivity host;

	AttachmentHandler3(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String filePath = bundle.getString("filepath");
		int from = bundle.getInt("fileFrom");
		// fileFrom 0 removes the entry with that path from imageAttachments. Any other
		// source deletes the stored record for that path.
		if (from == 0) {
			host.imageAttachments = com.galvotec.JsonUtils.removeMatching(host.imageAttachments, "filePath", filePath);
		} else {
			AppDataDao.deleteFilePathIfExists(filePath);
		}
		// A send is scheduled after either kind of removal.
		host.refreshImageList();
	}
}
