package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class FileListClickListener implements View.OnClickListener {
	final SendReportActivity host;

	FileListClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int netCanUploadFileCount = AppDataDao.queryFilePathByType(host.fileType)
				.getCount();
		// Opens only when the store has files of fileType or fileAttachments is non-empty. The
		// array is passed as JSON text, and the result returns under code 14.
		if (netCanUploadFileCount <= 0 && host.fileAttachments.length() <= 0) {
			host.showToast("return", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(host, FileListsOfTransmitTask.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", host.fileType);
			bundle.putString("files_arr", host.fileAttachments.toString());
			intent.putExtras(bundle);
			host.startActivityForResult(intent, 14);
		}
	}
}
