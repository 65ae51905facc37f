/*
 * Main-thread handler that turns DownloadAPKService's progress messages into notification updates,
 * using the service's manager, notif and context fields with notification id 0. what 0 clears the
 * ready flag, removes the notification and starts installation. what 1 carries a percentage in
 * arg1. what 2 clears the flag and removes the notification.
 */
package com.renvalin;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ralritor.R;
import com.qcremote.QCApplication;

class ApkDownloadHandler extends Handler{
	final DownloadAPKService service;
	
	ApkDownloadHandler(DownloadAPKService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			
			case 0:
				
				QCApplication.setReady(false);
				service.manager.cancel(0);
				service.installApk();
				break;
				
			case 1:
				
				// For example, arg1 of 42 sets the label to "42%" and the bar to 42 of 100. At 100
				// or more, the ongoing view is replaced by an auto-cancel notification that opens
				// UpdateAPKCallBackActivity with "completed" set to "yes", and the service marks
				// itself completed and stops.
				int progress = msg.arg1;
				QCApplication.setReady(true);
				if(progress<100){
					RemoteViews contentView = service.notif.contentView;
					contentView.setTextViewText(R.id.tv_progress, progress+"%");
					contentView.setTextColor(R.id.tv_progress, Color.WHITE);
					contentView.setProgressBar(R.id.progressbar, 100, progress, false);
				}else{
					System.out.println("下载完毕!!!!!!!!!!!");
					service.notif.flags=Notification.FLAG_AUTO_CANCEL;
					service.notif.contentView=null;
					
					Intent contentIntent = new Intent(service.context,
							UpdateAPKCallBackActivity.class);
					contentIntent.putExtra("completed", "yes");
					PendingIntent pi = PendingIntent.getActivity(
							service.context, 0, contentIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					service.notif.setLatestEventInfo(service.context,"下载完成", "文件已下载完毕", pi);
					service.completed=true;
					service.stopSelf();
				}
				// Posted for both branches, so the notification shows the latest state even after
				// stopSelf.
				service.manager.notify(0,service.notif);
				break;
				
			case 2:
				
				QCApplication.setReady(false);
				service.manager.cancel(0);
				break;
				
				
			default:
				break;
			}

	}

}
