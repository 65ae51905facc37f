/*
 * On each message, removes the stored record for the "filepath" in the message data through
 * AppDataDao, then rebuilds the owner's image path list.
 */
package com.ralritor.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

/**
 * 显示文件处理器
 *
 */
class ShowFileHandler extends Handler
{
	final AttachmentActivity owner;
	
	ShowFileHandler( AttachmentActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage( Message msg ){
		super.handleMessage(msg);
		
		Bundle b = msg.getData();
		String filepath = b.getString("filepath");
		// 删除该路径上的文件
		AppDataDao.deleteFilePathIfExists( filepath );
		// 刷新路径列表
		owner.collectImagePaths();
	}
}
