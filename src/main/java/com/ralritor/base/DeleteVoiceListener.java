/*
 * Handles the delete-voice tap by removing the recording named voiceFileName under the voices
 * storage path and hiding the voice row; it does not call AppDataDao.
 */
package com.ralritor.base;

import android.view.View;

import com.qcremote.DefaultApplication;

class DeleteVoiceListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	DeleteVoiceListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		this.attachActivity.removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + this.attachActivity.voiceFileName);
		this.attachActivity.voiceLayout.setVisibility(View.GONE);
	}
}
