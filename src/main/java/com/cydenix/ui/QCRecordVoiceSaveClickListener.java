/*
 * Closes the recording step through returnVoicePath with an empty path, whether or not a recording
 * file exists.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 返回空录音路径的点击回调
 */
class QCRecordVoiceSaveClickListener implements View.OnClickListener {

    private final QCRecordVoice voice;
    QCRecordVoiceSaveClickListener(QCRecordVoice voice) {
        this.voice = voice;
    }
    @Override
    public void onClick(View v) {
        voice.returnVoicePath("");

    }
}
