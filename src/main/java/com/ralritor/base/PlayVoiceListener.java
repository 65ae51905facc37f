/*
 * Plays the recording named by voiceFileName from the voices storage path through
 * DataUtils.playAudioFile; when voiceFileName is empty, the bare directory path is passed.
 */
package com.ralritor.base;

import android.view.View;

import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;

class PlayVoiceListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity;

	PlayVoiceListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		DataUtils.playAudioFile(DefaultApplication.getStoragePath("com.ralritor/voices") + this.attachActivity.voiceFileName);
	}
}
