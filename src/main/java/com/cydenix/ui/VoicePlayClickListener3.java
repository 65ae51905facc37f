package com.cydenix.ui;

import android.view.View;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the task's voice note: the first uploaded entry if there is one, otherwise the local
 * recording.
 */
class VoicePlayClickListener3 implements View.OnClickListener {
    final SendTaskActivity owner;

    VoicePlayClickListener3(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        if (owner.audioFiles == null || owner.audioFiles.length() <= 0) {
            // no uploaded voice entry, fall back to the locally recorded file
            DataUtils.playAudioFile((new StringBuilder(String.valueOf(DefaultApplication.getStoragePath("com.ralritor/voices")))).append(owner.voiceFileName).toString());
        } else {
            try {
                // Only the first entry is played. If filePath or fileName is missing, the
                // exception is printed and nothing plays.
                JSONObject job = owner.audioFiles.getJSONObject(0);
                String filepath = job.getString("filePath");
                String filename = job.getString("fileName");
                owner.openFile(filepath, "", filename);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
