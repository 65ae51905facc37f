/*
 * On each message, removes the file path carried under the "filepath" key from AppDataDao's store,
 * then has SendSuggest rebuild its image list from the paths that remain.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class FilePathHandler extends Handler {
    final SendSuggest outer;
    FilePathHandler(SendSuggest o) { this.outer = o; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        AppDataDao.deleteFilePathIfExists(bundle.getString("filepath"));
        outer.refreshImageList();
    }
}
