package com.ralritor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 头像更新广播接收器: reloads the head image of a main page when the user's photo has changed
 */
class HeadImageReceiver extends BroadcastReceiver
{
	final MainBaseActivity owner;

	HeadImageReceiver( MainBaseActivity owner ){
		this.owner = owner;
	}

	@Override
	public void onReceive( Context context, Intent intent ) {
		owner.loadUserPhoto();
	}
}
