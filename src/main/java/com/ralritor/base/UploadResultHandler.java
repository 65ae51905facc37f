/*
 * Maps upload result codes to feedback: -1 shows an upload-failed toast, 1 an upload-succeeded
 * toast and 0 none. Each of these three then calls scheduleSend, so the screen closes after the
 * delay; any other code does nothing.
 */
package com.ralritor.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UploadResultHandler extends Handler
{
	final AttachmentActivity attachActivity;

	UploadResultHandler(AttachmentActivity attachActivity)
	{
		this.attachActivity = attachActivity;
	}

	public void handleMessage(Message paramMessage)
	{
		super.handleMessage(paramMessage);
		switch (paramMessage.what)
		{
		default:
			return;
		case -1:
			this.attachActivity.showToast("上传失败", Toast.LENGTH_SHORT);
			this.attachActivity.scheduleSend();
			return;
		case 0:
			this.attachActivity.scheduleSend();
			return;
		// Case 1 falls out of the switch to the success toast below.
		case 1:
		}
		this.attachActivity.showToast("上传成功", Toast.LENGTH_SHORT);
		this.attachActivity.scheduleSend();
	}
}
