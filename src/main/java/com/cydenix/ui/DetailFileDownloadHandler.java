/*
 * Starts the download screen when a message arrives. The photo list given at construction is added
 * to the message's own data as a JSON string under destPhotoData.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class DetailFileDownloadHandler extends Handler {
    final OtherReimburseDetail activity;
    private JSONArray photoArray;

    public DetailFileDownloadHandler(OtherReimburseDetail activity, JSONArray photoArray) {
        this.activity = activity;
        this.photoArray = photoArray;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bl = msg.getData();
        // The message's Bundle is changed in place, and any destPhotoData already in it is
        // overwritten.
        bl.putString("destPhotoData", photoArray.toString());

        Intent intent = new Intent(activity, FileDownLoadBg.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bl);
        activity.startActivity(intent);
    }
}
