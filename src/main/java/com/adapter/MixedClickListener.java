/*
 * Posts a MixedGridAdapter cell's path under "filepath" to the adapter's handler, whether it is an
 * http address or a local file. The what field stays at 0, so the receiver must tell the two kinds
 * of path apart itself.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class MixedClickListener implements OnClickListener {

	final MixedGridAdapter host;
	String filePath;

	public MixedClickListener(MixedGridAdapter host, String path) {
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
