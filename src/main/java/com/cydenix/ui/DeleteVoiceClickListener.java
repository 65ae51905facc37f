package com.cydenix.ui;

import android.view.View;

class DeleteVoiceClickListener implements View.OnClickListener {
    final SendSuggest outer;
    DeleteVoiceClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        // The recording is deleted, then the voice layout and content height are updated.
        outer.discardFile(outer.voiceFileName2);
        outer.voiceLayout2.setVisibility(View.GONE);
        outer.updateContentHeight();
    }
}
