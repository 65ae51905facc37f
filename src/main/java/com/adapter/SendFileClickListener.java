/*
 * Routes a SendFileAdapter file click. The path, name, origin and type are bundled, then either
 * posted to the adapter's handler or opened by the adapter itself.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class SendFileClickListener implements OnClickListener {
	final SendFileAdapter host;
	private String filePath;
	private String fileName;
	private int fileFrom;
	private int fileType;

	public SendFileClickListener(SendFileAdapter host, String filePath,
			String fileName, int fileFrom, int fileType) {
		this.host = host;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileFrom = fileFrom;
		this.fileType = fileType;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("filePath", filePath);
		bundle.putString("fileName", fileName);
		bundle.putInt("fileFrom", fileFrom);
		bundle.putInt("type", fileType);
		Message msg = new Message();
		msg.setData(bundle);

		// A message is sent only for type 1, or for type 0 from origin 0. For example, type 0 from
		// origin 2 calls openFile with the path, and the bundle is not sent.
		if (fileType == 1 || (fileType == 0 && fileFrom == 0))
			host.handler.sendMessage(msg);
		else
			host.openFile(filePath);
	}
}
