/*
 * Click listener that posts a new Message to FileListAdapter's handler with the stored path in its
 * bundle under "filepath", leaving what at 0, so that key is the only payload.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class FileOpenClickListener implements View.OnClickListener{
	
	final FileListAdapter adapter;
	String filePath;

	public FileOpenClickListener(FileListAdapter adapter, String filePath) {
		super();
		this.adapter = adapter;
		this.filePath = filePath;
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putString("filepath", filePath);
		Message message = new Message();		
		message.setData(bundle);			
		adapter.handler.sendMessage(message);
	}

}
