/*
 * Routes a click on an attachment either to the handler of the AttachmentAdapter3 that created it,
 * as a Message carrying the path, name, source and type, or straight to that adapter's openFile.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class FileItemClickListener implements OnClickListener{

	final AttachmentAdapter3 adapter;
	
	private String filePath;
	private String fileName;
	private int fileFrom;
	private int type;
	
	public FileItemClickListener(AttachmentAdapter3 rowsadapter,String filePath,String fileName,int fileFrom,int type) {
		
		this.adapter=rowsadapter;
		
		this.filePath=filePath;
		this.fileName=fileName;
		this.fileFrom=fileFrom;
		this.type=type;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle=new Bundle();
		bundle.putString("filePath", filePath);
		bundle.putString("fileName", fileName);
		bundle.putInt("fileFrom", fileFrom);
		bundle.putInt("type", type);
		
		Message message=new Message();
  		message.setData(bundle);
  		
		// Type 1, or type 0 with fileFrom 0, goes to the handler; every other pair, for example
		// type 0 with fileFrom 1, opens filePath directly, and the bundle built above then goes
		// unused.
		if((this.type==1)||((this.type==0)&&(this.fileFrom==0))){
			adapter.handler.sendMessage(message);
		} else {
			adapter.openFile(this.filePath);
		}
	}
}
