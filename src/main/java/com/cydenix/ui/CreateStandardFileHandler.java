/*
 * Handler that, for any message it receives, deletes the stored record for the path in the
 * message's "filepath" extra through AppDataDao. It then rebuilds the owner's file list so the
 * removed entry disappears; msg.what is not checked.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class CreateStandardFileHandler extends Handler
{
	Create_Standard owner = null;
	
	
	CreateStandardFileHandler(Create_Standard o)
	{
		owner = o;
	}
	
	
	
	@Override
	public void handleMessage(Message msg)
	{	
		super.handleMessage(msg);
		
		Bundle bundle = msg.getData();
		
		String filepath = bundle.getString("filepath");
		
		AppDataDao.deleteFilePathIfExists(filepath);
		
		owner.refreshFileList();
	}
}
