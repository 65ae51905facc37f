/*
 * On click, sends and closes the attachment screen through sendAndFinish, the same path the Back
 * key takes.
 */
package com.ralritor.base;

import android.view.View;

class SendClickListener
  implements View.OnClickListener
{

	final AttachmentActivity attachActivity;

    SendClickListener(AttachmentActivity paramAttachmentActivity)
    {
        this.attachActivity = paramAttachmentActivity;
    }

	public void onClick(View paramView)
	{
		this.attachActivity.sendAndFinish();
	}
}
