package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvotec.JsonUtils;

import org.json.JSONObject;

/**
 * The handler that FileSectionAdapter posts a tapped file of FileListsOfShowDataSets to: type 0
 * opens (downloads) the file; type 1 (edit mode) takes it out of the dataset's files and shows the
 * list again in edit mode.
 */
class FileListsOfShowDataSetsHandler extends Handler {

	final FileListsOfShowDataSets owner;

	FileListsOfShowDataSetsHandler(FileListsOfShowDataSets owner) {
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
		for (int i = 0; i < owner.dataArray.length(); i++) {
			JSONObject file = owner.dataArray.optJSONObject(i);
			if (file != null && fileName.equals(file.optString("name")) && filePath.equals(file.optString("path"))) {
				owner.dataArray = JsonUtils.removeAt(owner.dataArray, i);
				break;
			}
		}
		FileListsOfShowDataSets.reloadFiles(owner, true);
	}
}
