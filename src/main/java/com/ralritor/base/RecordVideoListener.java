/*
 * Starts QCVideo for request code 15, passing fileType and a new video file name; onActivityResult
 * then saves whatever path comes back.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.QCVideo;
import com.util.DateUtils;

class RecordVideoListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	RecordVideoListener(AttachmentActivity paramAttachmentActivity) 
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		String suffix = this.attachActivity.videoSuffix;
		if (suffix.equals(""))
			suffix = "视频录制.mp4";
		// The name is a 14-digit timestamp followed by the suffix, which is 视频录制.mp4 when
		// videoSuffix is empty.
		String fileName = DateUtils.formatNow("yyyyMMddHHmmss") + suffix;
		Intent localIntent = new Intent(this.attachActivity, QCVideo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle localBundle = new Bundle();
		localBundle.putInt("fileType", this.attachActivity.fileType);
		localBundle.putString("videoName", fileName);
		localIntent.putExtras(localBundle);
		this.attachActivity.startActivityForResult(localIntent, 15);
	}
}
