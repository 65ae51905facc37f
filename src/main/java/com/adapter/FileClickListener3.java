/*
 * Packs one ticket file's URL, name, thumbnail path and type into a Bundle and sends it to the
 * handler of the TicketFilesAdapter that created the listener. The Message has no what code set,
 * so its receiver can tell it apart only by these bundle keys.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class FileClickListener3 implements OnClickListener{

	final TicketFilesAdapter adapter;
	private String fileUrl;
	private String fileName;
	private String smallPath;
	private int type;
    
	public FileClickListener3(TicketFilesAdapter ticketsadapter,String fileUrl,String fileName,String smallPath,int type){

		this.adapter=ticketsadapter;
		this.fileUrl=fileUrl;
		this.fileName=fileName;
		this.smallPath=smallPath;
		this.type=type;
    }
    
	@Override
	public void onClick(View v) {
		// The values are the ones captured when the row was bound, not read from the view.
		Bundle bundle=new Bundle();
		bundle.putString("fileUrl", fileUrl);
		bundle.putString("fileName", fileName);
		bundle.putString("smallPath", smallPath);
		bundle.putInt("type", type);
		Message message=new Message();
  		message.setData(bundle);
		adapter.handler.sendMessage(message);
	}
}
