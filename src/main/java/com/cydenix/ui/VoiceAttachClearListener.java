/*
 * Removes the voice attachment. It replaces voiceFiles with an empty array, removes the local
 * voice file, and hides the voice row.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

import org.json.JSONArray;

class VoiceAttachClearListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	VoiceAttachClearListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 删除语音附件
		activity.voiceFiles = null;
		activity.voiceFiles = new JSONArray();
		// The path is the voices storage directory with voiceFileName appended directly, with
		// nothing added between them.
		String voice_path = DefaultApplication.getStoragePath("com.ralritor/voices") + activity.voiceFileName;
		activity.removeVoiceFile(voice_path);
		activity.voiceLayout.setVisibility(View.GONE);
	}
}
