/*
 * Starts a voice recording for a TransmitTask. It replaces audioArray with a new empty array,
 * which drops earlier entries, records to voiceFileName under the voices storage path, and hides
 * the voice layout.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONArray;

import com.qcremote.DefaultApplication;

class VoiceAttachClickListener implements View.OnClickListener {

    private final TransmitTask transmitTask;

    VoiceAttachClickListener(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View v) {
        transmitTask.audioArray = null;
        transmitTask.audioArray = new JSONArray();

        String localVoicePath = DefaultApplication.getStoragePath("com.ralritor/voices");
        localVoicePath += transmitTask.voiceFileName;
        transmitTask.startRecording(localVoicePath);

        transmitTask.voiceLayout.setVisibility(View.GONE);
    }
}
