package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

/**
 * Removes one image, either from the in-memory array or from the local file store, then redraws
 * the list.
 */
class ImageDeleteHandler extends Handler {
    final TransmitTask owner;

    ImageDeleteHandler(TransmitTask transmittask) {
        super();
        owner = transmittask;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        String s = bundle.getString("filepath");
        int i = bundle.getInt("fileFrom");
        // fileFrom 0 means the item is in imageArray under its path. Any other value means it is
        // a locally stored path.
        if (i == 0) {
            owner.imageArray = JsonUtils.removeMatching(owner.imageArray, "filePath", s);
        } else {
            AppDataDao.deleteFilePathIfExists(s);
        }
        // Runs for both sources so the list matches the data.
        owner.refreshImageList();
    }
}
