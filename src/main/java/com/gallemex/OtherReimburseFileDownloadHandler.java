/*
 * Turns a handler message into a FileDownLoadBg launch. The bill array given at construction is
 * added as a string under "destPhotoData" to the message's own data bundle, which then becomes the
 * intent extras.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydenix.ui.FileDownLoadBg;

import org.json.JSONArray;

/**
 * 零星报销文件下载处理器
 */
class OtherReimburseFileDownloadHandler extends Handler {
    final OtherReimburseDetail_Jpush owner;
    /**
     * This is the array passed to the constructor. The handler never reads the owner's ticket
     * fields itself.
     */
    private JSONArray billArray;

    public OtherReimburseFileDownloadHandler(OtherReimburseDetail_Jpush owner, JSONArray billArray) {
        this.owner = owner;
        this.billArray = billArray;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bd = msg.getData();
        bd.putString("destPhotoData", this.billArray.toString());
        Intent intent = new Intent(owner, FileDownLoadBg.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bd);
        owner.startActivity(intent);
    }
}
