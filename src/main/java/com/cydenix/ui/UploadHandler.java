package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Reacts to upload progress: 0 and 1 reset the timer, -1 only shows a message, and other values
 * are ignored.
 */
class UploadHandler extends Handler {
    final SendTaskActivity owner;
    private String filePath;

    public UploadHandler(SendTaskActivity sendtaskactivity, String filePath) {
        super();
        owner = sendtaskactivity;
        this.filePath = filePath;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;

            case 0:
                owner.resetTimer();
                return;

            case 1:
                owner.showToast("\u4E0A\u4F20\u6210\u529F", Toast.LENGTH_SHORT);
                owner.resetTimer();
                return;

            case -1:
                owner.showToast("\u4E0A\u4F20\u5931\u8D25", Toast.LENGTH_SHORT);
                // A failure does not reset the timer.
                break;
        }
    }
}
