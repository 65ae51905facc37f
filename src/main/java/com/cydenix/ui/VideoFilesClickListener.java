package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * Opens the video list only when the database or the in-memory videoFiles array has an entry.
 */
class VideoFilesClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    VideoFilesClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View view) {
        // Either source is enough, so the list opens with just stored paths of fileType or with
        // just in-memory entries.
        if (AppDataDao.queryFilePathByType(owner.fileType).getCount() > 0 || owner.videoFiles.length() > 0) {
            Intent intent = new Intent(owner, VideoFileListsTransmitTask.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", owner.fileType);
            bundle.putString("video_arr", owner.videoFiles.toString());
            intent.putExtras(bundle);
            // The result arrives under request code 16.
            owner.startActivityForResult(intent, 16);
            return;
        } else {
            owner.showToast("return", Toast.LENGTH_SHORT);
            return;
        }
    }
}
