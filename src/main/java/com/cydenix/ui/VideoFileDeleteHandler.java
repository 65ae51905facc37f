/*
 * Handles item actions from the video file list. Type 0 opens the file by its path and name. Any
 * other type removes the file: from the in-memory videoArray when fileFrom is 0, otherwise from
 * storage by path. The list is then reloaded.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

import org.json.JSONException;

class VideoFileDeleteHandler extends Handler {
	final VideoFileListsTransmitTask task;

	VideoFileDeleteHandler(
			VideoFileListsTransmitTask task) {
		super();
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle vfData = msg.getData();
		String msgSafe = vfData.getString("filePath");
		int iFrom = vfData.getInt("fileFrom");
		String msgLoginname = vfData.getString("fileName");
		// 打开文件
		if (vfData.getInt("type") == 0) {
			task.openFile(msgSafe, "", msgLoginname);
		} else {
			if (iFrom == 0) {
				// 从列表中移除
				for (int i = 0; i < task.videoArray.length(); i++) {
					try {
						// Entries are matched on fileName, not path, and task.videoArray is
						// replaced by the array that removeAt returns.
						if (msgLoginname.equals(task.videoArray.getJSONObject(i).getString("fileName"))) {
							task.videoArray = JsonUtils.removeAt(task.videoArray, i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}else {
				AppDataDao.deleteFilePathIfExists(msgSafe);
			}

			// Reloading with true keeps the list in the mode the edit toggle enters for its edit
			// label.
			task.loadVideoList(true);
		}
	}
}
