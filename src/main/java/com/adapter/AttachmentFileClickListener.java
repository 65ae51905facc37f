/*
 * When the file view is clicked, posts a Message to the owning AttachmentAdapter4's handler with
 * what set to 0 and the file path under "filepath".
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class AttachmentFileClickListener implements View.OnClickListener {
	final AttachmentAdapter4 owner;
	String filePath;

	public AttachmentFileClickListener(AttachmentAdapter4 owner, String filePath) {
		this.owner = owner;
		this.filePath = filePath;

	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("filepath", filePath);

		Message msg = new Message();
		msg.what = 0;
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}

}
