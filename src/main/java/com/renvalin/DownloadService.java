/*
 * Runs file downloads on a shared pool of five threads, each tracked by a caller-chosen id that is
 * also its notification id. All state is static: onCreate must run first to set appContext,
 * notificationManager and workerHandler. After that, startDownload posts an ongoing notification
 * and queues a FileDownloadTask. autoInstall and callbackHandler hold only the values from the
 * latest startDownload call, so concurrent downloads share them.
 */
package com.renvalin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {

	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	static boolean running = false;
	public static Context appContext;
	/**
	 * Maps download id to progress. Entries are added at 0, and an id already present makes
	 * startDownload ignore repeat requests.
	 */
	public static Map<Integer, Integer> activeDownloads = new HashMap<>();
	private static boolean autoInstall = false;
	static Notification progressNotification;
	static NotificationManager notificationManager;
	static Handler callbackHandler = null;

	static DownloadHandler workerHandler;
	
	/**
	 * Queues the task; when all five threads are busy it waits in the executor's queue.
	 */
	private static void submitDownloadTask(String path, int downId, String fileName, String filePath,
			boolean autoInstall) {
		executor.execute(new FileDownloadTask(path, filePath, fileName, downId, autoInstall));
	}

	public static void startDownload(String path, int downId, String fileName,String filepath,
			boolean installWhenDone, Handler callbackHandler) {

		if (activeDownloads.containsKey(downId)) {
			return;
		}
		DownloadService.autoInstall = installWhenDone;
		DownloadService.callbackHandler = callbackHandler;

		Bundle bd = new Bundle();
		bd.putString("down_name", fileName);
		bd.putString("save_path", filepath);
		bd.putString("down_path", path);
		bd.putString("notificationID", String.valueOf(downId));
		// Tapping the notification opens NotificationUpdateActivity with the name, paths and id as
		// extras.
		Intent i = new Intent(appContext,NotificationUpdateActivity.class);
		i.putExtras(bd);

		progressNotification = new Notification();
		progressNotification.icon = android.R.drawable.stat_sys_download;
		progressNotification.tickerText ="开始下载=》" + fileName;
		progressNotification.when = System.currentTimeMillis();
		progressNotification.defaults = Notification.DEFAULT_LIGHTS;
		progressNotification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;

		// Using downId as the request code keeps one PendingIntent per download, so the extras for
		// id 7 are not mixed up with those for id 8.
		PendingIntent pi = PendingIntent.getActivity(appContext, downId, i,
				0);
		progressNotification.setLatestEventInfo(appContext, fileName, "0%",pi);

		// Recorded before the task is queued, so a second call with the same id returns at the
		// check above.
		activeDownloads.put(downId, 0);
		notificationManager.notify(downId, progressNotification);
		submitDownloadTask(path, downId, fileName, filepath, installWhenDone);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Bound to the looper of the thread running onCreate, which for a service is the main
		// thread.
		workerHandler = new DownloadHandler(this,Looper.myLooper(), this);
		this.appContext = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
