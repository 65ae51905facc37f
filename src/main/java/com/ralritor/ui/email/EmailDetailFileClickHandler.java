package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Tapped attachment of the file list (FileAdapter): downloads it into the download folder and
 * opens it.
 */
class EmailDetailFileClickHandler extends Handler {
    final EmailDetail owner;

    EmailDetailFileClickHandler(EmailDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        owner.openFile(data.getString("filepath"), "", data.getString("fileName"));
    }
}
