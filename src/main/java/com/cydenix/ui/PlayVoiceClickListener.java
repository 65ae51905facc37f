/*
 * Plays the recording named in voiceFileName2. Its path is built by appending that name directly
 * to the voices storage folder path, with no separator added between them.
 */
package com.cydenix.ui;

import android.view.View;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

class PlayVoiceClickListener implements View.OnClickListener {
    final SendSuggest outer;
    PlayVoiceClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        DataUtils.playAudioFile((new StringBuilder(String.valueOf(DefaultApplication.getStoragePath("com.ralritor/voices")))).append(outer.voiceFileName2).toString());
    }
}
