package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

import org.json.JSONArray;

class VoiceResetClickListener implements View.OnClickListener {
	final SendReportActivity host;

	VoiceResetClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Emptying the list makes the play button fall back to the new local recording.
		host.audioAttachments = null;
		host.audioAttachments = new JSONArray();

		host.startRecording(DefaultApplication.getStoragePath("com.ralritor/voices") + host.voiceFileName);
		host.voiceLayout.setVisibility(View.GONE);
	}
}
