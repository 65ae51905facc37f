/*
 * Bound service that shows an APK download's progress in notification id 0 and starts the package
 * installer. onBind hands out a DownloadBinder built in onCreate. restartDownload runs task on a
 * fresh thread, and progressHandler (an ApkDownloadHandler) updates notif through manager and
 * calls installApk when told to. The fields are package-private so the binder, runnable and
 * handler can share them. manager is set only in onCreate, so showDownloadNotification and the
 * handler depend on the service having been created.
 */
package com.renvalin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ralritor.R;
import com.qcremote.QCApplication;

import java.io.File;

public class DownloadAPKService extends Service {
	
	private DownloadBinder remoteBinder;
	NotificationManager manager; 
	Notification notif;
	Thread downloadThread;
	/**
	 * Set by the handler once progress reaches 100.
	 */
	boolean completed=false;
	ProgressListener statusCallback;
	/**
	 * This initializer runs during construction, before onCreate, and holds this service instance.
	 */
	Context context = this;
	boolean downloading;
	private QCApplication app;
	
	Handler progressHandler = new ApkDownloadHandler(this);
	
	
	int progress;
	int lastProgress=0;
	
	/**
	 * The same runnable is shared by every thread that startDownloadThread creates.
	 */
	private Runnable task = new ApkDownloadRunnable(this);
	    
	/**
	 * Clears downloading, then starts a new thread running task; any earlier thread is not stopped
	 * here.
	 */
	final void restartDownload() {
		downloading = false;
		startDownloadThread();
	}

	/**
	 * Builds an ongoing notification with a custom RemoteViews layout whose name line reads
	 * "dcxg.apk" plus a downloading label; tapping it opens UpdateAPKCallBackActivity.
	 * ApkDownloadHandler later edits the progress fields of this same contentView.
	 */
	final void showDownloadNotification() {
		String tickerText = "开始下载";
		long when = System.currentTimeMillis();
		notif = new Notification(R.drawable.ic_launcher, tickerText, when);
		notif.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_layout);
        String name = "dcxg.apk";
        contentView.setTextViewText(R.id.name, name + " 正在下载...");
        contentView.setTextColor(R.id.name, Color.WHITE);
        notif.contentView = contentView;
        Intent notificationIntent = new Intent(this, UpdateAPKCallBackActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(
                this, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        
        notif.contentIntent = contentIntent;
        
        manager.notify(0,notif);
	}
	
	private void startDownloadThread(){
		
		downloadThread = new Thread(task);
		downloadThread.start();
		
	}
	
	/**
	 * Does nothing if the file at the fixed path is missing. Otherwise it starts the package
	 * installer with a file URI in a new task and reports "finish" to statusCallback, which must
	 * be set by then.
	 */
	final void installApk() {
        File f = new File("/sdcard/com.ralritor/updateFile/dcxg.apk");
        if(f.exists()){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
            context.startActivity(i); 
            statusCallback.onProgressChanged("finish");
        }
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return remoteBinder;
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
		remoteBinder=new DownloadBinder(this);
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Makes sure the service is not in the foreground state when it is created.
		stopForeground(true);
		app = (QCApplication) getApplication();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		// Clears the application's ready flag on destroy, as the handler's cancel and install
		// cases do.
		QCApplication.setReady(false);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

}
