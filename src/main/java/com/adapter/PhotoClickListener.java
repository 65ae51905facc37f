/*
 * Posts a message to the adapter's handler with the clicked item's file URL, file name, thumbnail
 * path and file type in a bundle. It changes no adapter state; the handler's owner decides what
 * happens next.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class PhotoClickListener implements OnClickListener {
	final PhotoVideoAdapter adapter;
	private String fileUrl="";
	private String fileName="";
	private String smallPath="";
	private int type = 0;
	
	public PhotoClickListener(PhotoVideoAdapter owner,String furl,String name,String smlpath,int ftype){
		adapter = owner;
		fileUrl = furl;
		fileName = name;
		smallPath = smlpath;
		type = ftype;
	}
	
	@Override
	public void onClick(View v) {
 		Message msg=new Message();
 		Bundle bun = new Bundle();
 		bun.putString("fileUrl",fileUrl);
 		bun.putString("fileName",fileName);
 		bun.putString("smallPath",smallPath);
        bun.putInt("type",type);
        msg.setData(bun);
		adapter.handler.sendMessage(msg);
	}
}
