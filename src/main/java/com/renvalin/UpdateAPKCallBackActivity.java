package com.renvalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralritor.R;

/**
 * Download screen of the new version: binds DownloadAPKService, which downloads the package from
 * the stored "ApkUpdate_Info/apkUrl" and installs it, and shows its progress. Cancel stops the
 * download, close leaves it running in the background, and the link opens the web download page.
 * Opened again from the finished download's notification ("completed" = "yes") it only shows the
 * finished state.
 */
public class UpdateAPKCallBackActivity extends Activity {

	DownloadBinder downloadBinder;
	boolean bound;
	ProgressListener updateCallback = new ProgressReceiver(this);
	ProgressBar progressBar;
	TextView progressText;
	Handler progressHandler = new ProgressHandler(this);

	private CallBackServiceConnection connection = new CallBackServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateapk);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setMax(100);
		progressText = (TextView) findViewById(R.id.tv_progress);
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.txtv_webupdate).setOnTouchListener(new WebUpdateTouchListener(this));

		if ("yes".equals(getIntent().getStringExtra("completed"))) {
			progressBar.setProgress(100);
			progressHandler.sendEmptyMessage(100);
		} else {
			bindService(new Intent(this, DownloadAPKService.class), connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onDestroy() {
		if (bound) {
			unbindService(connection);
			bound = false;
		}
		super.onDestroy();
	}
}
