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
		String str1 = this.attachActivity.fileSuffix;
		if (str1.equals(""))
			str1 = "录音.mp3";
		// The name is yyyyMMddHHmmss digits plus fileSuffix, or plus "录音.mp3" when the suffix is
		// empty.
		String str2 = DateUtils.formatNow("yyyyMMddHHmmss") + str1;
		// Kept so that PlayVoiceListener and DeleteVoiceListener address this same file under the
		// voices directory.
		this.attachActivity.voiceFileName = str2;
		Intent localIntent = new Intent(this.attachActivity, QCRecordVoice.class).addFlags(67108864);
		Bundle localBundle = new Bundle();
		localBundle.putString("voiceName", str2);
		localIntent.putExtras(localBundle);
		this.attachActivity.startActivityForResult(localIntent, 3);
	}
}
