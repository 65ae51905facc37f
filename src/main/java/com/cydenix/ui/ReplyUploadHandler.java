package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 附件上传处理handler。
 */
class ReplyUploadHandler extends Handler {

    private final Task_Reply reply;

    ReplyUploadHandler(Task_Reply reply) {
        this.reply = reply;
    }

    /**
     * what 1 is success, -1 failure, 0 shows no message; all three schedule the finish. Other values
     * are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                reply.showToast("上传成功", Toast.LENGTH_SHORT);
                reply.scheduleFinish();
                break;
            case 0:
                reply.scheduleFinish();
                break;
            case -1:
                reply.showToast("上传失败", Toast.LENGTH_SHORT);
                reply.scheduleFinish();
                break;
        }
    }
}
