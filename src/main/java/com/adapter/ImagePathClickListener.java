/*
 * Sends the cell's file path under "filepath" to the ImageGridAdapter2 handler on click. The
 * Message keeps the default what of 0, and a new instance is created on each bind.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class ImagePathClickListener implements OnClickListener {

	final ImageGridAdapter2 host;
	String filePath;

	public ImagePathClickListener(ImageGridAdapter2 host, String path) {
		this.host = host;
		filePath = path;
	}

	@Override
	public void onClick(View arg0) {
		Bundle bs = new Bundle();
		bs.putString("filepath", filePath);

		Message msg = new Message();
		msg.setData(bs);
		host.handler.sendMessage(msg);
	}
}
