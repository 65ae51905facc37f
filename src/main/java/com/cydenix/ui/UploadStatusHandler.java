/*
 * Reacts to upload results from SendSuggest.uploadFile by what code: 1 shows a success toast, -1 a
 * failure toast and 0 shows nothing, and each of these three then calls scheduleSend.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class  UploadStatusHandler extends Handler {
    final SendSuggest outer;
    public  UploadStatusHandler(SendSuggest o, String s) { this.outer = o; this.sendType = s; }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        // Any other code does nothing, so scheduleSend is not called from here.
        default:
            break;
        case 1:
            outer.showToast("上传成功", Toast.LENGTH_SHORT);
            outer.scheduleSend();
            break;
        case 0:
            outer.scheduleSend();
            break;
        case -1:
            outer.showToast("上传失败", Toast.LENGTH_SHORT);
            outer.scheduleSend();
            break;
        }
    }

    private String sendType;
}
