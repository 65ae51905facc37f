/*
 * Handler that turns an attachment message into a FileDownLoadBg launch. The message's own bundle
 * is reused as the intent extras, after the owner's gridItems are added to it as text under
 * destPhotoData.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

class FileDownloadHandler extends Handler {
    final EmailDraftDetail owner;

    FileDownloadHandler(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // gridItems is converted with toString, so the launched screen receives its text form
        // rather than the object.
        bundle.putString("destPhotoData", this.owner.gridItems.toString());
        Intent intent = new Intent(this.owner, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.owner.startActivity(intent);
    }
}
