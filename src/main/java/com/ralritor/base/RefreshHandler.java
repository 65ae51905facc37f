/*
 * Calls the owner's handleRefresh when a message with what 1 arrives; every other message is
 * ignored.
 */
package com.ralritor.base;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新通知信息
 *
 */
class RefreshHandler extends Handler 
{
	final BaseActivity owner;

	RefreshHandler( BaseActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if( msg.what == 1 )
			owner.handleRefresh();
	}
}
