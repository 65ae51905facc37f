/*
 * Handler that receives the file-upload outcome for the reply screen and then closes the screen
 * through scheduleFinish. Only the codes -1, 0 and 1 lead to a close.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ApprovedReplyUploadHandler extends Handler {
    final approvedReplyActivity replyActivity;

    ApprovedReplyUploadHandler(approvedReplyActivity activity) {
        this.replyActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // -1 and 1 also show a toast; 0 only schedules the finish. Any other code is ignored.
        switch (msg.what) {
            // Upload failure: the failure toast is shown, but the screen still closes.
            case -1:
                this.replyActivity.showToast("上传失败", Toast.LENGTH_SHORT);
                this.replyActivity.scheduleFinish();
                break;
            case 0:
                this.replyActivity.scheduleFinish();
                break;
            case 1:
                this.replyActivity.showToast("上传成功", Toast.LENGTH_SHORT);
                this.replyActivity.scheduleFinish();
                break;
            default:
                break;
        }
    }
}
