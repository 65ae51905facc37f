/*
 * Turns a tap on an attachment row into a Message whose bundle holds the file path under fileUrl
 * and the name under standname, then sends it to the owning adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class AttachmentClickListener4 implements View.OnClickListener{
	
	private final String fileName;
	private final String fileUrl;
	final AttachmentAdapter2 adapter;

	AttachmentClickListener4(AttachmentAdapter2 adapter,final String fileUrl,
			final String fileName) {
		this.adapter = adapter;
		this.fileUrl = fileUrl;
		this.fileName = fileName;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();//关键部分定义消息
		bundle.putString("fileUrl", this.fileUrl);
		bundle.putString("standname", this.fileName);
		// No what code is set, so the bundle alone carries the data.
		Message msg = new Message();
		msg.setData(bundle);
		this.adapter.handler.sendMessage(msg);
	}

}
