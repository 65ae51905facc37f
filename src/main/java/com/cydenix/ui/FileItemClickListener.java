/*
 * Opens the tapped file in the company list: the row position indexes nearCompanyJson, and the
 * file name is name followed directly by fileEndFlag, passed with the path to openFile.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class FileItemClickListener implements AdapterView.OnItemClickListener {
	final StandardActivity activity;
	
	FileItemClickListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A missing key only logs the stack trace, so no file opens and nothing is shown to the
		// user.
		try {
			JSONObject fileJson = activity.nearCompanyJson.getJSONObject(position);
			String path = fileJson.getString("path");
			String fileName = fileJson.getString("name") + fileJson.getString("fileEndFlag");
			activity.openFile(path, "", fileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
