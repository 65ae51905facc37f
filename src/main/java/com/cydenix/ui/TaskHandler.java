package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 查看任务列表中点击的标准文件: the handler that the rows of TaskActivity's lists post a tapped
 * standard to.
 */
class TaskHandler extends Handler {

    final TaskActivity activity;

    TaskHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message data carries the document's address under "fileUrl" and its name under
        // "standname".
        Bundle fileBundle = msg.getData();
        activity.openFile(fileBundle.getString("fileUrl"), "", fileBundle.getString("standname"));
    }
}
