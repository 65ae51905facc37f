/*
 * Opens VideoFileListsTransmitTask for a result when there is a file to list, either stored
 * locally for activity.fileType or present in videoFiles. It passes the file type and videoFiles
 * as a string, using request code 16.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class SendNoticeModifyVideoClickListener implements View.OnClickListener {

    final SendNoticeModify activity;

    SendNoticeModifyVideoClickListener(
            SendNoticeModify tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View view) {
        RecordSet rs = AppDataDao
                .queryFilePathByType(activity.fileType);
        // The screen stays closed only when both sources are empty; zero stored rows and a
        // non-empty videoFiles still opens it.
        if (rs.getCount() <= 0 && activity.videoFiles.length() <= 0) {
            activity.showToast("return", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(activity, VideoFileListsTransmitTask.class);
        Bundle bundle = new Bundle();
        bundle.putInt("filetype", activity.fileType);
        bundle.putString("video_arr", activity.videoFiles.toString());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 16);

    }

}
