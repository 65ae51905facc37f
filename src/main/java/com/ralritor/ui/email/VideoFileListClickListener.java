package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.VideoFileLists;

class VideoFileListClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    VideoFileListClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // Opens the video list only when stored paths exist for the attachment type. Request code
        // 16 separates it from the file list's 14.
        int count = AppDataDao.queryFilePathByType(sendEmail.attachmentType).getCount();

        if (count > 0) {
            Intent intent = new Intent(sendEmail, VideoFileLists.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", sendEmail.attachmentType);
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 16);
        }
    }
}
