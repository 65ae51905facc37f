package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

/**
 * Removes one attachment and then reschedules sending.
 */
class FileDeleteHandler3 extends Handler {
    final SendTaskActivity owner;

    FileDeleteHandler3(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String filepath = bundle.getString("filepath");
        // Bundle.getInt returns 0 for a missing key, so a message without "fileFrom" is handled as
        // an in-memory picture.
        int filefrom = bundle.getInt("fileFrom");
        int position = bundle.getInt("position");
        if (filefrom == 0) {
            // position must index pictureFiles as it is now. An earlier removal shifts the later
            // positions.
            owner.pictureFiles = JsonUtils.removeAt(owner.pictureFiles, position);
        } else {
            AppDataDao.deleteFilePathIfExists(filepath);
        }
        // This runs for both branches.
        owner.scheduleSend();
    }
}
