package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class DeleteVoiceClickListener implements View.OnClickListener {
    final SendSuggest outer;
    DeleteVoiceClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        // Uses the same path rule as playback. The file is deleted, then the voice layout and
        // content height are updated.
        String s = (new StringBuilder(String.valueOf(DefaultApplication.getStoragePath("dcxg/voices")))).append(outer.voiceFileName2).toString();
        outer.deleteFile(s);
        outer.voiceLayout2.setVisibility(8);
        outer.updateContentHeight();
    }
}
