package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class VideoTransmitClickListener implements View.OnClickListener {
	final SendReportActivity host;

	VideoTransmitClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int netCanUploadFileCount = AppDataDao.queryFilePathByType(host.fileType)
				.getCount();
		// The transfer list opens only when the store holds files of this type or videoAttachments
		// is non-empty. Otherwise only a message is shown.
		if (netCanUploadFileCount <= 0 && host.videoAttachments.length() <= 0) {
			host.showToast("return", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(host, VideoFileListsTransmitTask.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", host.fileType);
			// The array is passed as JSON text, and the result returns under request code 16.
			bundle.putString("video_arr", host.videoAttachments.toString());
			intent.putExtras(bundle);
			host.startActivityForResult(intent, 16);
		}
	}
}
