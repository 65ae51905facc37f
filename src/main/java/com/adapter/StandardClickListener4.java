/*
 * On a tap, puts the fixed type 3, the id, the file URL and the name into a Bundle under "type",
 * "standid", "fileUrl" and "standname". It sends that Bundle as a Message through the handler held
 * by the owning StandardAdapter3. The values are captured when the listener is created on each
 * bind.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StandardClickListener4 implements View.OnClickListener{
	final StandardAdapter3 adapter;
	
	private String standId;
	private String standName;
	private String fileUrl;
	
	public StandardClickListener4(StandardAdapter3 adapter,String fileUrl,String standId,String standName){
		this.adapter = adapter;
		
		this.fileUrl = fileUrl;
		this.standId = standId;
		this.standName = standName;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 3);
		bundle.putString("standid", standId);
		bundle.putString("fileUrl", fileUrl);
		bundle.putString("standname", standName);
		
		Message msg = new Message();
		msg.setData(bundle);
		
		adapter.handler.sendMessage(msg);
	}
	
}
