/*
 * Click listener for a draft's delete control: it sends the adapter's handler a new Message whose
 * bundle holds the draft id under "taskId", with what left at 0, so the bundle is the only
 * payload.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 草稿删除
 * */
class DraftDeleteListener implements View.OnClickListener {
	final DraftAdapter adapter;
	private final String taskId;
	@SuppressWarnings("unused")
	DraftDeleteListener(DraftAdapter _adapter, String taskId) {
		adapter = _adapter;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View v) 
	{
		Bundle bundle = new Bundle();
		bundle.putString("taskId", taskId);
		Message message = new Message();		
		message.setData(bundle);			
		adapter.handler.sendMessage(message);
	}
}
