/*
 * Turns a handler message into a FileDownLoadBg launch. The message's own data bundle becomes the
 * intent extras, with the owner's mediaItems added as a string under "destPhotoData".
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

/**
 * 通知文件下载处理器
 */
class NoticeDetailDownloadHandler extends Handler {
    final NoticeDetail_Jpush owner;

    NoticeDetailDownloadHandler(NoticeDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The bundle from msg.getData is changed in place, so it carries both the sender's keys
        // and destPhotoData.
        Bundle bundle = msg.getData();
        bundle.putString("destPhotoData", owner.mediaItems.toString());
        Intent intent = new Intent(owner, FileDownLoadBg.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
