package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class FileTransferHandler extends Handler {
    final SendTempReportActivity owner;

    FileTransferHandler(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        String filePath = data.getString("filepath");
        int fileFrom = data.getInt("fileFrom");
        // When fileFrom is 0 the entry with that path is removed from imageFiles.
        if (fileFrom == 0) {
            owner.imageFiles = JsonUtils.removeMatching(owner.imageFiles, "filePath", filePath);
        } else {
            // Files from any other source are tracked by path in the database, not in the array.
            AppDataDao.deleteFilePathIfExists(filePath);
        }
        // refreshImageList runs after either branch, once per handled message.
        owner.refreshImageList();
    }
}
