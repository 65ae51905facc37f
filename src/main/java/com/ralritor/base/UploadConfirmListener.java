/*
 * Holds the arguments of one pending upload and, when the dialog button is clicked, forwards them
 * unchanged to the owner's uploadFile together with the given handler.
 */
package com.ralritor.base;

import android.content.DialogInterface;
import android.os.Handler;

import com.db.RecordSet;

/**
 * 上传文件确认监听器
 *
 */
class UploadConfirmListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	private final RecordSet dataList;
	private final String fileName;
	private final int fileType;
	private final String savePath;
	private final int flags;
	private final Handler handler;
	
	UploadConfirmListener( BaseActivity owner, RecordSet dataList, String fileName, int fileType, String savePath, int flags, Handler handler ){
		this.owner = owner;
		this.dataList = dataList;
		this.fileName = fileName;
		this.fileType = fileType;
		this.savePath = savePath;
		this.flags = flags;
		this.handler = handler;
	}
	
	/**
	 * The which argument is ignored, so the listener acts the same on any button it is set on.
	 */
	@Override  
	public void onClick( DialogInterface dialog, int which ) {
		// 确认文件上传	
		owner.uploadFile( this.dataList, fileName, this.fileType, savePath, flags, handler); 
	}  
	    
}
