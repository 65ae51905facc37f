/*
 * Keeps NotificationUpdateActivity's bound flag in step with the service connection. Unlike
 * CallBackServiceConnection, it ignores the binder and starts no download.
 */
package com.renvalin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NotificationServiceConnection implements ServiceConnection {
	final NotificationUpdateActivity activity;

	NotificationServiceConnection(
		NotificationUpdateActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected( ComponentName name, IBinder binder ) {
		System.out.println( "服务启动!!!" );
		this.activity.bound = true;
	}

	@Override
	public void onServiceDisconnected( ComponentName name ) {
		this.activity.bound = false;
	}
}
