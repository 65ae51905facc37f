package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

/**
 * Removes one attachment and then redraws the draft form's grid.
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
        if (filefrom == 0) {
            owner.pictureFiles = JsonUtils.removeMatching(owner.pictureFiles, "filePath", filepath);
        } else {
            AppDataDao.deleteFilePathIfExists(filepath);
        }
        // This runs for both branches.
        owner.collectImagePaths();
    }
}
