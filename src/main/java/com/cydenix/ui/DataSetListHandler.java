/*
 * Treats every message as a delete: removes the record for the message's filepath within the
 * activity's dataSetId, then reloads the list with editing still on.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DataSetListHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        AppDataDao.deleteFilePath(message.getData().getString("filepath"), dataSets.dataSetId);
        dataSets.loadFiles(true);
    }

    DataSetListHandler(VideoFileListsOfDataSets videofilelists) {
        dataSets = videofilelists;
    }

    final VideoFileListsOfDataSets dataSets;
}
