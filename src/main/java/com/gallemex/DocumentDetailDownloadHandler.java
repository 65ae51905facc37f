/*
 * Handler that turns a message into a launch of FileDownLoadBg. It takes the message's data
 * Bundle, adds the current galleryItems as JSON text under destPhotoData, and starts that activity
 * with CLEAR_TOP.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

class DocumentDetailDownloadHandler extends Handler {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailDownloadHandler(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message's own Bundle is changed and forwarded, so any keys the sender put in it
        // reach the activity as well.
        Bundle data = msg.getData();
        data.putString("destPhotoData", this.documentDetail.galleryItems.toString());
        Intent intent = new Intent(this.documentDetail, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(data);
        this.documentDetail.startActivity(intent);
    }
}
