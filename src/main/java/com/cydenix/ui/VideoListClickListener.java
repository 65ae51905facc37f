/*
 * Opens VideoFileListsTransmitTask with the file type and the server video list under request code
 * 16, where onActivityResult replaces videoFiles with the returned list. Nothing opens when no
 * local file is stored under fileType and no server video exists.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class VideoListClickListener  implements View.OnClickListener{
    final SendTempReportActivity activity;
    VideoListClickListener(SendTempReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The local check counts every stored file of fileType, not only videos, so a stored image
        // alone is enough to open the list.
        if (AppDataDao.queryFilePathByType(activity.fileType).getCount() <= 0 && activity.videoFiles.length() <= 0) {
            activity.showToast("return", Toast.LENGTH_SHORT);
        } else {
            Intent i = new Intent(activity, VideoFileListsTransmitTask.class);
            Bundle data = new Bundle();
            data.putInt("filetype", activity.fileType);
            data.putString("video_arr", activity.videoFiles.toString());
            i.putExtras(data);
            activity.startActivityForResult(i, 16);
        }
    }

}
