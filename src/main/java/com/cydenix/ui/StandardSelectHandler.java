/*
 * Handles a picked standard from a message bundle. It opens the file from "fileUrl" and
 * "standname", then calls loadStandDetail with "standid". StandardFileHandler, by contrast, only
 * opens the file.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class StandardSelectHandler extends Handler {

    final StandardActivity activity;

    StandardSelectHandler(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle selectBundle = msg.getData();
        String fileUrl = selectBundle.getString("fileUrl");
        String standId = selectBundle.getString("standid");
        String standName = selectBundle.getString("standname");
        //查看文档操作
        activity.openFile(fileUrl, "", standName);
        //加载标准详情
        activity.loadStandDetail(standId);
    }
}
