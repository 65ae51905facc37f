/*
 * Restarts voice recording on the send screen: it replaces audioFiles with an empty array, records
 * to voiceFileName under the voices path and hides the voice panel.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONArray;

import com.qcremote.DefaultApplication;

class VoiceResetClickListener2 implements android.view.View.OnClickListener {
    final SendTempReportActivity owner;

    VoiceResetClickListener2(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.audioFiles = null;
        // An empty array sends VoicePlayClickListener4 to the recorded file path instead of an
        // earlier entry.
        owner.audioFiles = new JSONArray();
        String voiceFilePath = DefaultApplication.getStoragePath("com.ralritor/voices") + owner.voiceFileName;
        owner.startRecording(voiceFilePath);
        owner.voiceLayout.setVisibility(View.GONE);
    }
}
