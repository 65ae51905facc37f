/*
 * Routes row actions from the data set list to DataSetsActivity. Each message's "zljId" is stored
 * in page.dataSetId before dispatch, so any file saved later belongs to that set. "clickType" 0 to
 * 3 start photo, video, voice or file input; 10 to 12 open or play stored files; other values do
 * nothing.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DataSetsActivityHandler extends Handler
{
	DataSetsActivity page = null;
	
	
	DataSetsActivityHandler(DataSetsActivity o)
	{
		page = o ;
	}
	
	
	@Override
	public void handleMessage(Message p_msg)
	{
		super.handleMessage(p_msg);
		
		Bundle bundle = p_msg.getData();
		
		page.dataSetId = bundle.getString("zljId");
		
		int clickType = bundle.getInt("clickType");
		
		switch(clickType)
		{
		case 0:
			page.showCameraDialog();
			break;
		
		case 1:
			page.recordVideo();
			
			break;
		
		case 2:
			page.recordVoice();
			
			break;
		
		case 3:
			page.pickFile();
			
			break;
		
		case 10:
			page.openLocalFileList();
			
			break;
		
		case 11:
			page.playRecording();
			
			break;
			
		case 12:
			page.openNonMediaFileLists();
			
			break;
		
		default:
			break;
		}
	}
}
