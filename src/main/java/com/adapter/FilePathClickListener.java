/*
 * Posts the stored path under "filepath" to the FileListAdapter2 handler when clicked.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class FilePathClickListener implements OnClickListener {
    final FileListAdapter2 host;
    String path;

    public FilePathClickListener(FileListAdapter2 host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Bundle bs = new Bundle();
        bs.putString("filepath", path);
        Message msg = new Message();
        // Sets what to 12, while UrlOrFileClickListener uses 13, so the handler can tell the two
        // senders' messages apart.
        msg.what = 12;
        msg.setData(bs);
        host.handler.sendMessage(msg);
    }
}
