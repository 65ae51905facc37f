/*
 * Routes row actions from the data set list to DataSets. Each message's bundle gives "zljId",
 * which is stored in owner.dataSetId so that later results attach to that set. It also gives
 * "clickType": 0 to 3 start adding or recording, 10 to 12 open or play stored files.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DataSetsActionHandler extends Handler
{
	DataSets owner = null;
	
	
	DataSetsActionHandler(DataSets o)
	{
		owner = o ;
	}
	
	
	@Override
	public void handleMessage(Message p_msg)
	{
		super.handleMessage(p_msg);
		
		Bundle bundle = p_msg.getData();
		
		owner.dataSetId = bundle.getString("zljId");
		
		// Bundle.getInt returns 0 when the key is absent, so a message without "clickType" opens
		// the add dialog.
		int clickType = bundle.getInt("clickType");
		
		switch(clickType)
		{
		case 0:
			owner.showAddDialog();
			break;
		
		case 1:
			owner.recordVideo();
			
			break;
		
		case 2:
			owner.recordVoice();
			
			break;
		
		case 3:
			owner.pickFile();
			
			break;
		
		case 10:
			owner.openVideoList();
			
			break;
		
		case 11:
			owner.playFirstMp3();
			
			break;
			
		case 12:
			owner.openFileList();
			
			break;
		
		default:
			break;
		}
	}
}
