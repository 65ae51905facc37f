/*
 * Opens an attachment on click. A URL that begins with "http", which includes "https", goes to the
 * handler as message what 1 with the URL as obj, and anything else goes to
 * AttachmentAdapter4.openLocalFile.
 */
package com.adapter;

import android.os.Message;
import android.view.View;

class AttachmentUrlClickListener implements View.OnClickListener {
	final AttachmentAdapter4 owner;
	private String url;

	public AttachmentUrlClickListener(AttachmentAdapter4 owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// Remote files go through the handler, local ones are opened directly
		if (url.startsWith("http")) {
			Message msg = owner.handler.obtainMessage();
			msg.what = 1;
			msg.obj = this.url;
			owner.handler.sendMessage(msg);
		} else {
			AttachmentAdapter4.openLocalFile(owner, this.url);
		}
	}

}
