/*
 * Reacts to the upload's outcome by message code. The no-argument Handler constructor binds it to
 * the Looper of the thread that creates it.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UploadResultHandler extends Handler {
    final SendTask task;
    private String sendType;

    public UploadResultHandler(SendTask task, String sendType) {
        super();
        this.task = task;
        this.sendType = sendType;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // On -1 it shows only a failure toast and does not call scheduleSend.
            case -1:
                this.task.showToast("上传失败", Toast.LENGTH_SHORT);
                break;
            // On 0 it calls scheduleSend without a toast, while 1 shows a toast first. Any other
            // code is ignored.
            case 0:
                this.task.scheduleSend();
                break;
            case 1:
                this.task.showToast("上传成功", Toast.LENGTH_SHORT);
                this.task.scheduleSend();
                break;
        }
    }
}
