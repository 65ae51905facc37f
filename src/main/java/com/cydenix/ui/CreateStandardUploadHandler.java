/*
 * Handler for the outcome of the file upload. With what equal to 1 it shows a success toast and
 * calls scheduleDismiss. With -1 it shows only a failure toast, so the screen stays open. Any
 * other value is ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CreateStandardUploadHandler extends Handler
{	
	Create_Standard owner = null;
	
	
	CreateStandardUploadHandler(Create_Standard o)
	{
		owner = o;
	}
	
	
	@Override
	public void handleMessage(Message msg)
	{	
		super.handleMessage(msg);
		
		switch(msg.what)
		{
		case 1:
			owner.showToast("上传成功", Toast.LENGTH_SHORT);
			
			owner.scheduleDismiss();
			
			break;
		
		case -1:
			owner.showToast("上传失败", Toast.LENGTH_SHORT);
			
			break;
		
		default:
			break;
		}
	}
	
}
