package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.QCVideo;
import com.util.DateUtils;

class SendDraftRecordVideoClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftRecordVideoClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		String suffix = sendEmail.videoSuffix;
		// Empty videoSuffix falls back to a default name. The prefix is a 24-hour yyyyMMddHHmmss
		// stamp: 14 digits, then the text.
		if(suffix.equals("")) {
			suffix = "视频录制.mp4";
		}
		String videoname = DateUtils.formatNow("yyyyMMddHHmmss")+suffix;
		Intent video = new Intent(sendEmail, QCVideo.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle b = new Bundle();
		b.putInt("fileType", sendEmail.attachGroupId);
		b.putString("videoName", videoname);
		video.putExtras(b);
		sendEmail.startActivityForResult(video, 15);
	}
}
