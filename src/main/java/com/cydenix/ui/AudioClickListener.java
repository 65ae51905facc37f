/*
 * Plays the task's audio. When owner.audioArray has entries, the first entry's filePath and
 * fileName go to owner.openFile, with an empty middle argument. Otherwise the file named by
 * owner.voiceFileName under the com.ralritor/voices storage path goes to DataUtils.playAudioFile.
 */
package com.cydenix.ui;

import android.view.View;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

import org.json.JSONException;
import org.json.JSONObject;

class AudioClickListener implements View.OnClickListener {
    final TransmitTask owner;

    AudioClickListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        if (owner.audioArray != null && owner.audioArray.length() > 0) {
            try {
                // Only index 0 is used; later entries in audioArray are ignored.
                JSONObject jsonobject = owner.audioArray.getJSONObject(0);
                String filePath = jsonobject.getString("filePath");
                String fileName = jsonobject.getString("fileName");
                owner.openFile(filePath, "", fileName);
            } catch (JSONException jsonexception) {
                // A missing filePath or fileName key ends here: nothing opens and no message is
                // shown.
                jsonexception.printStackTrace();
            }
        } else {
            // The path is plain concatenation; no separator is added between the storage path and
            // voiceFileName.
            DataUtils.playAudioFile((new StringBuilder(String.valueOf(DefaultApplication.getStoragePath("com.ralritor/voices")))).append(owner.voiceFileName).toString());
        }
    }
}
