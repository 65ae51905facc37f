/*
 * Plays the voice note. When audioArray holds an entry, the first one's file path and name are
 * opened through openFile. Otherwise the local recording at the voices storage path plus
 * voiceFileName is played.
 */
package com.cydenix.ui;

import android.view.View;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import org.json.JSONException;
import org.json.JSONObject;

class VoicePlayClickListener5 implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    VoicePlayClickListener5( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
        // A null and an empty audioArray both fall back to the local file. An entry missing
        // filePath or fileName throws JSONException, and nothing is played.
        if(activity.audioArray!=null&&activity.audioArray.length()>0){
            try {
                JSONObject jsonObject = activity.audioArray.getJSONObject(0);
                String filePath = jsonObject.getString("filePath");
                String fileName = jsonObject.getString("fileName");
                activity.openFile(filePath,"",fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            DataUtils.playAudioFile(DefaultApplication.getStoragePath("com.ralritor/voices") + activity.voiceFileName);
        }
	}

}
