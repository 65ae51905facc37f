/*
 * Handler for task detail operate messages: each message goes to Handler's default handling, then
 * the "operate" string of its data bundle is read.
 */
package com.gallemex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TaskDetailOperateHandler extends Handler{
	
	final TaskDetailMain_Jpush activity;
	TaskDetailOperateHandler(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		Bundle bundle=msg.getData();
		bundle.getString("operate");
	}
}
