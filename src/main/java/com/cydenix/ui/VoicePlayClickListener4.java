/*
 * Plays the voice note on the send screen. When audioFiles is null or empty it plays voiceFileName
 * from the voices storage path; otherwise it opens the first audioFiles entry through
 * owner.openFile.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

class VoicePlayClickListener4 implements android.view.View.OnClickListener {
    final SendTempReportActivity owner;

    VoicePlayClickListener4(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.audioFiles == null || owner.audioFiles.length() <= 0) {
            String voiceFilePath = DefaultApplication.getStoragePath("com.ralritor/voices") + owner.voiceFileName;
            DataUtils.playAudioFile(voiceFilePath);
        } else {
            try {
                // Only entry 0 is opened; a missing filePath or fileName is caught and nothing
                // opens.
                JSONObject audioObj = owner.audioFiles.getJSONObject(0);
                String filePath = audioObj.getString("filePath");
                String fileName = audioObj.getString("fileName");
                owner.openFile(filePath, "", fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
