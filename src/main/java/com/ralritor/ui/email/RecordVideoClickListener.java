package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.QCVideo;
import com.util.DateUtils;

class RecordVideoClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    RecordVideoClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        String videoName = sendEmail.videoSuffix;
        // Empty text falls back to a default name.
        if (videoName.equals("")) {
            videoName = "视频录制.mp4";
        }
        // A 14-digit yyyyMMddHHmmss prefix keeps names apart down to the second.
        videoName = DateUtils.formatNow("yyyyMMddHHmmss") + videoName;
        Intent videoIntent = new Intent(sendEmail, QCVideo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("fileType", sendEmail.attachmentType);
        bundle.putString("videoName", videoName);
        videoIntent.putExtras(bundle);
        sendEmail.startActivityForResult(videoIntent, 15);
    }
}
