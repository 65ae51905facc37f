/*
 * Plays the voice attachment. If voiceFiles has an entry, its path and name are opened through
 * openFile; otherwise the local file under the voices storage path is played directly.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;
import com.galvotec.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VoicePlayClickListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	VoicePlayClickListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.voiceFiles != null && activity.voiceFiles.length() > 0) {
			try {
				// Only the first entry is used, even when there are several.
				JSONObject file_obj = activity.voiceFiles.getJSONObject(0);
				String filepath = file_obj.getString("filePath");
				String title = file_obj.getString("fileName");
				activity.openFile(filepath, "", title);
			} catch (JSONException e) {
				// A missing key is only logged, and nothing plays.
				e.printStackTrace();
			}

		} else {
			String voice_path = DefaultApplication.getStoragePath("com.ralritor/voices") + activity.voiceFileName;
			DataUtils.playAudioFile(voice_path);
		}
	}
}
