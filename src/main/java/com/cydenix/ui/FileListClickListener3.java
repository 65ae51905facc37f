package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * Opens the attachment list only when the database or the in-memory attachFiles array has an
 * entry.
 */
class FileListClickListener3 implements View.OnClickListener {
    final SendTaskActivity owner;

    FileListClickListener3(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View view) {
        // This uses the same fileType query as the video list, so stored paths of that type also
        // open this screen.
        if (AppDataDao.queryFilePathByType(owner.fileType).getCount() > 0 || owner.attachFiles.length() > 0) {
            Intent intent = new Intent(owner, FileListsOfTransmitTask.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", owner.fileType);
            bundle.putString("files_arr", owner.attachFiles.toString());
            intent.putExtras(bundle);
            // The result arrives under request code 14.
            owner.startActivityForResult(intent, 14);
            return;
        } else {
            owner.showToast("return", Toast.LENGTH_SHORT);
            return;
        }
    }
}
