/*
 * Opens the transfer file list when there are stored paths of the activity's file type or
 * attachments already on the notice. It passes the type and the attachments as a JSON string and
 * waits for result code 14; otherwise it only shows a toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class FileSelectClickListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	FileSelectClickListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 文件传输管理
		RecordSet files_arr = AppDataDao
				.queryFilePathByType(activity.fileType);
		// Either source is enough on its own. For example, zero stored paths plus one attachment
		// still opens the list.
		if (files_arr.getCount() > 0 || activity.attachFiles.length() > 0) {
			Intent fileIntent = new Intent(activity,
					FileListsOfTransmitTask.class);
			Bundle fileBundle = new Bundle();
			fileBundle.putInt("filetype", activity.fileType);
			fileBundle.putString("files_arr", activity.attachFiles.toString());
			fileIntent.putExtras(fileBundle);
			activity.startActivityForResult(fileIntent, 14);
		} else {
			activity.showToast("return", Toast.LENGTH_SHORT);
		}
	}
}
