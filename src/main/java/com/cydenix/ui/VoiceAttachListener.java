/*
 * Starts a recording to voiceFileName under the voices storage path and hides the voice layout. It
 * then queues the attachment id of the first current audio entry in attArray and resets audioArray
 * to an empty array.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoiceAttachListener implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    VoiceAttachListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.startRecording(DefaultApplication.getStoragePath("com.ralritor/voices") + activity.voiceFileName);
        activity.voiceLayout.setVisibility(View.GONE);
        if(activity.attArray==null){
            activity.attArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If audioArray is empty, getJSONObject(0) throws JSONException, which is caught, so
            // an empty object is still appended to attArray.
            jsonObject.put("attId",activity.audioArray.getJSONObject(0).getString("attId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.attArray.put(jsonObject);
        activity.audioArray = null;
        activity.audioArray = new JSONArray();

	}

}
