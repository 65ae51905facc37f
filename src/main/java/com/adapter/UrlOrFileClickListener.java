/*
 * Chooses on each click between the remote and the local route for a FileListAdapter2 item's path.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class UrlOrFileClickListener implements OnClickListener {
    final FileListAdapter2 host;
    private String path;

    public UrlOrFileClickListener(FileListAdapter2 host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    public void onClick(View arg0) {
        // A path starting with "http", https included, is posted under "filepath" with what set to
        // 13. Anything else, such as a local storage path, goes straight to the adapter's
        // openFile.
        if (path.startsWith("http")) {
            Bundle bs = new Bundle();
            bs.putString("filepath", path);
            Message msg = new Message();
            msg.what = 13;
            msg.setData(bs);
            host.handler.sendMessage(msg);
        } else {
            host.openFile(path);
        }
    }
}
