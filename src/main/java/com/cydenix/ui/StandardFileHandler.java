/*
 * Handles a message from a standards list by opening the file named in its bundle. "fileUrl" and
 * "standname" go to openFile with an empty second argument. Unlike StandardSelectHandler, no
 * loadStandDetail call follows.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 处理标准操作
 */
class StandardFileHandler extends Handler {

    final StandardActivity activity;

    StandardFileHandler(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle fileBundle = msg.getData();
        String standId = fileBundle.getString("standid");
        String fileUrl = fileBundle.getString("fileUrl");
        String standName = fileBundle.getString("standname");
        fileBundle.getInt("type");
        standId.equals("");
        //查看文档
        activity.openFile(fileUrl, "", standName);
    }
}
