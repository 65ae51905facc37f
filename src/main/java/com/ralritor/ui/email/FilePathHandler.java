package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class FilePathHandler extends Handler {
    final SendEmail sendEmail;

    FilePathHandler(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String path = bundle.getString("filepath");
        // Remove the record first so loadImages no longer shows the file.
        AppDataDao.deleteFilePathIfExists(path);
        sendEmail.loadImages();
    }
}
