package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvotec.JsonUtils;
import com.ralritor.net.AppDataDao;

import org.json.JSONObject;

/**
 * The handler that SendFileAdapter posts a tapped row of FileListsOfTransmitTask to: type 0 opens
 * the file; type 1 (edit mode) removes it, from the task's uploaded files (fileFrom 0) or from the
 * files stored on this device, and shows the list again in edit mode.
 */
class FileListsOfTransmitTaskHandler extends Handler {

	final FileListsOfTransmitTask owner;

	FileListsOfTransmitTaskHandler(FileListsOfTransmitTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String filePath = data.getString("filePath");
		String fileName = data.getString("fileName");
		if (data.getInt("type") == 0) {
			owner.openFile(filePath, "", fileName);
			return;
		}
		if (data.getInt("fileFrom") == 0) {
			for (int i = 0; i < owner.filesArr.length(); i++) {
				JSONObject file = owner.filesArr.optJSONObject(i);
				if (file != null && fileName.equals(file.optString("fileName"))
						&& filePath.equals(file.optString("filePath"))) {
					owner.filesArr = JsonUtils.removeAt(owner.filesArr, i);
					break;
				}
			}
		} else {
			AppDataDao.deleteFilePathIfExists(filePath);
		}
		FileListsOfTransmitTask.reloadFiles(owner, true);
	}
}
