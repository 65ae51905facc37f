/*
 * Handler for taps on a reimbursement ticket image. A clickType of 0 deletes the stored file path
 * and reloads the images; any other value opens the photo dialog.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ReimburseItemsFileHandler extends Handler {
    final AddMainReimburseItems owner;

    ReimburseItemsFileHandler(AddMainReimburseItems activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        // Bundle.getInt returns 0 for a missing key, so a message without clickType is handled as
        // a delete.
        int clickType = b.getInt("clickType");
        if (clickType == 0) {
            String filepath = b.getString("filepath");
            AppDataDao.deleteTicketFilePath(filepath);
            // Images are reloaded after the delete, so the removed path no longer appears.
            owner.loadImages();
        } else {
            owner.showPhotoDialog();
        }
    }
}
