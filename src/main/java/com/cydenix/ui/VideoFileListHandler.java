/*
 * Treats every message as a delete: removes the record for the message's filepath through
 * AppDataDao, then reloads VideoFileLists with editing still on.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class VideoFileListHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        AppDataDao.deleteFilePathIfExists(message.getData().getString("filepath"));
        videoLists.loadFiles(true);
    }

    VideoFileListHandler(VideoFileLists videofilelists) {
        videoLists = videofilelists;
    }

    final VideoFileLists videoLists;
}
