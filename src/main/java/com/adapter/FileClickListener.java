/*
 * On a click, sends the captured file path, file id and fileFrom value, with click type 0, in a
 * message to the owning ImageGridAdapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class FileClickListener implements View.OnClickListener{
	final ImageGridAdapter owner;
	private String filePath;
	private String fileId;
	private int fileFrom;

	public FileClickListener(ImageGridAdapter owner,String filePath,String fileId,int fileFrom) {
		this.owner = owner;
		this.filePath=filePath;
		this.fileId=fileId;
		this.fileFrom=fileFrom;
	}

	@Override
	public void onClick(View v)
	{
		Bundle bund=new Bundle();
		bund.putInt("clickType", 0);
		// "filepath" is the key that DatasetAdapterHandler and DatasetAdapterAltHandler read
		// before deleting a stored path.
		bund.putString("filepath", filePath);
		bund.putInt("filefrom", fileFrom);
		bund.putString("fileid", fileId);
		Message msg=new Message();
		msg.setData(bund);
		owner.handler.sendMessage(msg);
	}

}
