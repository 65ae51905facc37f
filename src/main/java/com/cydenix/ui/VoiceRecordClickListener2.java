package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

import org.json.JSONArray;

/**
 * Starts a new recording and discards any uploaded voice entry.
 */
class VoiceRecordClickListener2 implements View.OnClickListener {
    final SendTaskActivity owner;

    VoiceRecordClickListener2(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        owner.audioFiles = null;
        // An empty, non-null array makes VoicePlayClickListener3 fall back to the local file.
        owner.audioFiles = new JSONArray();
        // This records to the same path that VoicePlayClickListener3 plays from.
        owner.startRecording((new StringBuilder(String.valueOf(DefaultApplication.getStoragePath("com.ralritor/voices")))).append(owner.voiceFileName).toString());
        owner.voiceLayout.setVisibility(View.GONE);
    }
}
