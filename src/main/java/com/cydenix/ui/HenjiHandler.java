package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 打开任务明细中点击的文件: the handler that the standard, history and reply lists and the
 * attachment dialog of TaskDetailMain post a tapped file to.
 */
class HenjiHandler extends Handler {

    final TaskDetailMain main;

    HenjiHandler(TaskDetailMain main) {
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message data carries the file's address under "fileUrl" and its name under
        // "standname".
        Bundle fileBundle = msg.getData();
        main.openFile(fileBundle.getString("fileUrl"), "", fileBundle.getString("standname"));
    }
}
