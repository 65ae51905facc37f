/*
 * Runs on the given Looper and turns worker messages into notifications and toasts for
 * DownloadService. Here arg1 is the download slot, used as the notification id and as the key into
 * activeDownloads. FileDownloadTask sends what=3 for progress and what=2 when done, each with the
 * file name in the data bundle. It sends what=4 with an error text in obj on failure, and what=0
 * also reads a text from obj. Every entry shares the one static progressNotification, which is
 * updated in place and posted under its slot's id.
 */
package com.renvalin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler
{
	final DownloadService	service;
	private Context			context;

	public DownloadHandler( DownloadService service, Looper looper,
			Context context )
	{
		super( looper );
		this.service = service;
		this.context = context;
	}

	@Override
	public void handleMessage( Message message )
	{
		super.handleMessage( message );
		if ( message != null )
		{
			switch ( message.what )
			{
				// The slot id doubles as the PendingIntent request code, so each notification gets
				// its own intent.
				case 2 :
					// case 2: 下载完成
					PendingIntent doneIntent = PendingIntent
							.getActivity( this.service,
									message.arg1,
									new Intent(
											this.service,
											NotificationUpdateActivity.class ),
									0 );
					DownloadService.progressNotification
							.setLatestEventInfo(
									this.service,
									message.getData().getString( "name" )
											+ "下载完成", "100%", doneIntent );
					DownloadService.notificationManager
							.notify(
									message.arg1,
									DownloadService.progressNotification );
					// The completed notification is posted and then cancelled at once, and its
					// slot is freed.
					DownloadService.activeDownloads
							.remove( message.arg1 );
					DownloadService.notificationManager
							.cancel( message.arg1 );
					break;
				case 3 :
					// case 3: 下载中
					PendingIntent progressIntent = PendingIntent
							.getActivity( this.service,
									message.arg1,
									new Intent(
											this.service,
											NotificationUpdateActivity.class ),
									0 );
					// The percent shown is read from activeDownloads, which FileDownloadTask
					// updates just before sending this message.
					DownloadService.progressNotification
							.setLatestEventInfo(
									this.service,
									message.getData().getString(
											"name" )
											+ "正在下载",
									DownloadService.activeDownloads
											.get( message.arg1 )
											+ "%", progressIntent );
					DownloadService.notificationManager
							.notify(
									message.arg1,
									DownloadService.progressNotification );
					break;
					// case 4: 下载失败
				case 4 :
					// On failure it shows the error text, frees the slot and removes that slot's
					// notification.
					Toast.makeText(
							this.context,
							message.obj.toString(),
							Toast.LENGTH_SHORT ).show();
					DownloadService.activeDownloads
							.remove( message.arg1 );
					DownloadService.notificationManager
							.cancel( message.arg1 );
					break;
				case 0 :
					Toast.makeText(
							this.context,
							message.obj.toString(),
							Toast.LENGTH_SHORT ).show();
					// Unlike case 4, only the slot is freed, and the notification stays in place.
					DownloadService.activeDownloads
							.remove( message.arg1 );
					break;
			}
		}
	}
}
