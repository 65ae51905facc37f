/*
 * Binds UpdateAPKCallBackActivity to the download service. On connect it stores the binder, marks
 * the activity bound, registers the activity's updateCallback as listener and then starts the
 * download. The listener is therefore in place before the download thread begins reporting.
 */
package com.renvalin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CallBackServiceConnection implements ServiceConnection
{
	final UpdateAPKCallBackActivity activity;

	CallBackServiceConnection(
		UpdateAPKCallBackActivity activity
	)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected( ComponentName name, IBinder binder )
	{
		this.activity.downloadBinder = (DownloadBinder) binder;
		System.out.println( "服务启动!!!" );
		this.activity.bound = true;
		this.activity.downloadBinder.setListener( this.activity.updateCallback );
		this.activity.downloadBinder.startDownload();
	}

	@Override
	public void onServiceDisconnected( ComponentName name )
	{
		this.activity.bound = false;
	}
}
