/*
 * Closes the menu popup and opens the task-sending screen with empty type and drafId extras,
 * started from the parent activity.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.SendTask;

/**
 * 发起任务监听器类
 *
 */
class SendTaskClickListener implements OnClickListener
{
	final MainBaseActivity owner;
	
	SendTaskClickListener( MainBaseActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		owner.optionPopup.dismiss();
		Intent intent= new Intent(owner, SendTask.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("type", "");
		bundle.putString("drafId", "");
		intent.putExtras(bundle);
		// getParent() must be non-null, so the owner has to be embedded in a group activity.
		owner.getParent().startActivity(intent);
	}
}
