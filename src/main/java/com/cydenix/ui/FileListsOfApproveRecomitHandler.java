/*
 * Handles a tap on a file row in FileListsOfApproveRecomit. When type is 0 the file is opened.
 * Otherwise it is deleted. For fileFrom 0 the matching entry leaves filesArr, its attId goes into
 * attJson, and the new list becomes the activity result. For any other fileFrom, only the stored
 * file path is removed. The list is then reloaded in edit mode.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FileListsOfApproveRecomitHandler extends Handler {
	
	final FileListsOfApproveRecomit owner;
	
	FileListsOfApproveRecomitHandler(final FileListsOfApproveRecomit master){
		this.owner = master;
	}
	
	public void handleMessage(Message msgs) {
		super.handleMessage(msgs);
		Bundle data = msgs.getData();
		String filePath = data.getString("filePath");
		String fileName = data.getString("fileName");
		int fileFrom = data.getInt("fileFrom");
		int isClick = data.getInt("type");
		if (isClick == 0){
			this.owner.openFile(filePath, "", fileName);
		} else {
			if (fileFrom == 0) {
				// A row matches only if both fileName and filePath are equal. A JSONException on
				// one entry is logged, and the scan moves on.
				for (int i = 0;; i++) {
					if (i >= this.owner.filesArr.length()) {
						break;
					}
					try {
						JSONObject fileObject = this.owner.filesArr.getJSONObject(i);
						if ((!fileName.equals(fileObject
								.getString("fileName")))
								|| (!filePath.equals(fileObject
										.getString("filePath"))))
							continue;
						// Each removed server-side attachment is recorded in attJson by its attId.
						JSONObject attObject = new JSONObject();
						attObject.put("attId", this.owner.filesArr
								.getJSONObject(i).getString("attId"));
						this.owner.attJson.put(attObject);

						this.owner.filesArr = JsonUtils.removeAt(this.owner.filesArr, i);

						Intent intent = this.owner.getIntent();
						Bundle bundle = new Bundle();
						bundle.putString("fileName", fileName);
						bundle.putInt("fileFrom", fileFrom);
						bundle.putString("files_arr",
								this.owner.filesArr.toString());
						intent.putExtras(bundle);
						// Result code 14 carries fileName, fileFrom and the serialized files_arr
						// on the intent that started this activity. The caller receives it when
						// the activity finishes.
						this.owner.setResult(14, intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				AppDataDao.deleteFilePathIfExists(filePath);
			}
			this.owner.loadFiles(true);
		}
	}
}
