/*
 * Each message, whatever its contents, makes the record button refresh its voice image; the timer
 * runnable sends these.
 */
package com.component;

import android.os.Handler;
import android.os.Message;

class RecordButtonHandler extends Handler {
    final NewRecordButton button;

    RecordButtonHandler(NewRecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        this.button.updateVoiceImage();
    }
}
