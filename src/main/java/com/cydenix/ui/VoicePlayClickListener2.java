package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

import org.json.JSONException;
import org.json.JSONObject;

class VoicePlayClickListener2 implements View.OnClickListener {
	final SendReportActivity host;

	VoicePlayClickListener2(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// A received audio attachment takes priority, and only its first entry is opened. When
		// there is none, the local recording named voiceFileName is played.
		if (host.audioAttachments != null && host.audioAttachments.length() > 0) {
			try {
				JSONObject fobj = host.audioAttachments.getJSONObject(0);
				String _fp = fobj.getString("filePath");
				String _fn = fobj.getString("fileName");
				host.openFile(_fp, "", _fn);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			com.galvotec.DataUtils.playAudioFile(DefaultApplication.getStoragePath("com.ralritor/voices") + host.voiceFileName);
		}
	}
}
