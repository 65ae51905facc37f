/*
 * Starts the background file download screen when a message arrives. The message's own bundle,
 * with the owner's gridItems added as JSON text under destPhotoData, becomes the intent extras.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

class EmailDetailDownloadHandler extends Handler {
    final EmailDetail owner;

    EmailDetailDownloadHandler(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // getData creates an empty bundle if the message had none, so the put below always has a
        // target.
        Bundle data = msg.getData();

        // 开启异步下载图片
        data.putString("destPhotoData", owner.gridItems.toString());

        Intent intent = new Intent(owner, FileDownLoadBg.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(data);
        owner.startActivity(intent);
    }
}
