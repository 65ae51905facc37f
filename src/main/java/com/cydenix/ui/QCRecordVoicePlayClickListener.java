/*
 * Looks for the recording at voiceDir followed by voiceName and returns that path if the file
 * exists; otherwise it asks the user to record first.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * 确认录音点击回调，录音文件存在时返回其路径
 */
class QCRecordVoicePlayClickListener implements View.OnClickListener {
    private final QCRecordVoice voice;
    QCRecordVoicePlayClickListener(QCRecordVoice voice) {
        this.voice = voice;
    }
    @Override
    public void onClick(View v) {
        // The two parts are joined with no separator added, and a null voiceDir becomes the text
        // "null".
        String voicePath = new StringBuilder(String.valueOf(voice.voiceDir)).append(voice.voiceName).toString();
        File file = new File(voicePath);
        if(!file.exists()){
            voice.showToast("请先录音", Toast.LENGTH_SHORT);
        }else{
            //下一步
            voice.returnVoicePath(voicePath);

        }
    }
}
