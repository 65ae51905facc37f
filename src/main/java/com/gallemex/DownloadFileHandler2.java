/*
 * Turns a download message into a launch of the file download screen, forwarding the message's
 * bundle together with the activity's full attachment list as JSON text.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

/**
 * 附件下载处理
 */
class DownloadFileHandler2 extends Handler {

    final SingleApprovedActivity_Jpush activity;

    DownloadFileHandler2(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message's own data bundle is changed in place: "destPhotoData" is added or
        // overwritten before the bundle is copied into the intent extras.
        Bundle data = msg.getData();
        data.putString("destPhotoData", activity.allAttachments.toString());
        Intent intent = new Intent(activity, FileDownLoadBg.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

}
