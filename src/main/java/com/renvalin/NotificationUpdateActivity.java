package com.renvalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.ralritor.R;

/**
 * Opened from a file download's notification (DownloadService): shows the file and how far its
 * download is; delete removes the downloaded file, back closes the screen.
 */
public class NotificationUpdateActivity extends Activity {

	String savePath;
	String fileName;
	boolean bound;
	TextView progressText;

	private NotificationServiceConnection connection = new NotificationServiceConnection(this);
	private Handler progressHandler = new ProgressTextHandler(this);
	private boolean registered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationupdate);
		fileName = getIntent().getStringExtra("down_name");
		savePath = getIntent().getStringExtra("save_path");
		String notificationId = getIntent().getStringExtra("notificationID");

		((TextView) findViewById(R.id.name)).setText(fileName);
		progressText = (TextView) findViewById(R.id.tv_progress);
		findViewById(R.id.btn_delete).setOnClickListener(new DeleteFileClickListener(this));
		findViewById(R.id.imgbtn_mainback).setOnClickListener(new FinishClickListener(this));

		// a download that is still running is listed with its percentage; a finished one is gone
		Integer progress = notificationId == null ? null
				: DownloadService.activeDownloads.get(Integer.valueOf(notificationId));
		progressHandler.sendEmptyMessage(progress == null ? 100 : progress.intValue());
		registered = bindService(new Intent(this, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		if (registered) {
			unbindService(connection);
		}
		super.onDestroy();
	}
}
