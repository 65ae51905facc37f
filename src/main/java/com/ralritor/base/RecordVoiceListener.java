/*
 * Starts QCRecordVoice for request code 3 with a new file name under the voiceName extra, and
 * stores that name in voiceFileName first so that play and delete act on the same recording.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.QCRecordVoice;
import com.util.DateUtils;

class RecordVoiceListener implements View.OnClickListener {
	final AttachmentActivity attachActivity;

	RecordVoiceListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		// Uses fileSuffix, the same field initViews deletes under the voices path, and falls back
		// to 录音.mp3 when it is empty.
		String suffix = this.attachActivity.fileSuffix;
		if (suffix.equals(""))
			suffix = "录音.mp3";
		String fileName = DateUtils.formatNow("yyyyMMddHHmmss") + suffix;
		this.attachActivity.voiceFileName = fileName;
		Intent localIntent = new Intent(this.attachActivity, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle localBundle = new Bundle();
		localBundle.putString("voiceName", fileName);
		localIntent.putExtras(localBundle);
		this.attachActivity.startActivityForResult(localIntent, 3);
	}
}
