/*
 * Runs on the given Looper and turns FileDownLoadTask messages into UI updates on FileDownLoadBg.
 * Each bundle carries "savepath" and "name", and what picks the case. 1 means finished and 3
 * reports progress. -1, -2 and -3 are failures: each shows a toast unless cancelled is set, then
 * closes the screen.
 */
package com.cydenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

class FileDownLoadMessageHandler extends Handler {
	final FileDownLoadBg owner;
    private Context context;
    
	public FileDownLoadMessageHandler(final FileDownLoadBg master, final Looper looper, Context context) {
		super(looper);
		this.owner = master;
		this.context = context;
	}
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg == null) return;
        Bundle data = msg.getData();
        String filePath = data.getString("savepath");
        String realName = data.getString("name");
        switch(msg.what){
        case 1:
            // savepath is joined to the name with no separator, so it must already end with one.
            File file = new File(filePath + realName);
            if (file.exists()) {
                // A zero-length file counts as a failed download. When the file is missing,
                // nothing is shown and the screen stays open.
                if (file.length() > 0L) {
                	Log.d("设置文件", realName);
                	owner.showDownloadedFile(realName);
                	return;
                }
                if (!owner.cancelled) {
                    owner.showToast("文件下载出错", Toast.LENGTH_LONG);
                }
            }
            break;
        case -1:
            if (!owner.cancelled) {
                owner.showToast("文件[" + realName + "]下载失败，网络异常", Toast.LENGTH_LONG);
            }
            owner.finish();
            break;
        case -2:
            if (!owner.cancelled) {
                owner.showToast("文件[" + realName + "]下载失败，文件传输异常", Toast.LENGTH_LONG);
            }
            owner.finish();
            break;
        case -3:
            if (!owner.cancelled) {
                owner.showToast("文件[" + realName + "]下载失败", Toast.LENGTH_LONG);
            }
            owner.finish();
            break;
        case 3:
        	// The percentage comes from the shared taskProgress map, keyed by arg1 as the download
        	// id, and not from obj. A stored 42 shows as the prefix followed by 42%.
        	String p1 = "已下载" + FileDownLoadBg.taskProgress.get(Integer.valueOf(msg.arg1)) + "%";
        	owner.infoText.setText(p1);
        }
    }
}
