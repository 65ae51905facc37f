/*
 * Handler for ApprovedRecommitFileList row actions. Message what 0 removes the "filepath" file
 * through ProcessDao.removeProcessFile at selectIndex, records it in deletedUrls when it starts
 * with "http", and calls access$600 with true. Message what 1 opens the path carried in obj.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.ProcessDao;

import java.util.ArrayList;

class FilePathHandler2 extends Handler {
    final ApprovedRecommitFileList owner;

    FilePathHandler2(ApprovedRecommitFileList fileList) {
        this.owner = fileList;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            String filePath = message.getData().getString("filepath");
            ProcessDao.removeProcessFile(filePath, this.owner.selectIndex);
            // deletedUrls is created on the first delete.
            if (this.owner.deletedUrls == null) {
                this.owner.deletedUrls = new ArrayList();
            }

            // Only remote files need to be reported as removed
            if (filePath.startsWith("http")) {
                this.owner.deletedUrls.add(filePath);
            }

            ApprovedRecommitFileList.access$600(this.owner, true);
        } else if (message.what == 1) {
            String path = (String) message.obj;
            // The name keeps its leading slash, so "/sd/a.pdf" gives "/a.pdf".
            String fileName = path.substring(path.lastIndexOf("/"));
            this.owner.openFile(path, "", fileName);
        }

    }
}
