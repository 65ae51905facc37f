/*
 * Turns each message into a launch of the background download screen. It passes on the message's
 * data bundle with the detail screen's media list added as a string.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AttachmentDownloadHandler extends Handler {
    final TaskDetailMain main;

    AttachmentDownloadHandler(TaskDetailMain m) {
        this.main = m;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // This writes into the message's own bundle, so the extras carry the sender's keys plus
        // destPhotoData.
        bundle.putString("destPhotoData", this.main.mediaList.toString());
        Intent intent = new Intent(this.main, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.main.startActivity(intent);
    }
}
