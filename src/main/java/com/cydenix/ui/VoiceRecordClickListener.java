/*
 * Opens QCRecordVoice with the current voiceFileName2 under "voiceName" and request code 3, so
 * SendSuggest gets the recording outcome in its activity result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class VoiceRecordClickListener implements View.OnClickListener {
    final SendSuggest outer;
    VoiceRecordClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        Intent intent = (new Intent(outer, QCRecordVoice.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("voiceName", outer.voiceFileName2);
        intent.putExtras(bundle);
        outer.startActivityForResult(intent, 3);
    }
}
