/*
 * Click listener that sends its adapter's handler a new Message whose bundle carries the file path
 * under "filepath" and the name under "fileName"; the receiving handler must read those exact
 * keys, which differ in case.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class FileClickListener2 implements View.OnClickListener{
	
	final FileAdapter adapter;
	String filePath;
	String fileName;

	public FileClickListener2(FileAdapter _adapter, String filePath, String fileName) {
		adapter = _adapter;
		this.filePath = filePath;
		this.fileName = fileName;
	}
	
	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putString("filepath", filePath);
		bundle.putString("fileName", fileName);
		Message message = new Message();		
		message.setData(bundle);			
		adapter.handler.sendMessage(message);
	}

}
