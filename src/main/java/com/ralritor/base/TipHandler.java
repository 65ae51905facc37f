/*
 * Calls hideMessage on its TipActivity when a message with what 1 arrives; every other message is
 * ignored.
 */
package com.ralritor.base;

import android.os.Handler;
import android.os.Message;

/** 关闭提示框 */
class TipHandler extends Handler
{
	final TipActivity owner;
	
	TipHandler( TipActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if( msg.what == 1 )
			owner.hideMessage();
	}
}
