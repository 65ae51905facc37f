package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;

/**
 * Opens the video list only when there is something to show, either stored locally or held in
 * videoArray.
 */
class VideoClickListener3 implements View.OnClickListener {
    final TransmitTask owner;

    VideoClickListener3(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        // Both sources count, so local files alone or server entries alone are enough.
        if (AppDataDao.queryFilePathByType(owner.fileType).getCount() > 0 || owner.videoArray.length() > 0) {
            Intent intent = new Intent(owner, VideoFileListsTransmitTask.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", owner.fileType);
            // A Bundle cannot hold a JSONArray, so it is passed as a string and must be parsed
            // back.
            bundle.putString("video_arr", owner.videoArray.toString());
            intent.putExtras(bundle);
            // Request code 16 must match the owner's result handling.
            owner.startActivityForResult(intent, 16);
        }
    }
}
