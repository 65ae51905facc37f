package com.cydenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;
import com.ralritor.R;
import com.renvalin.UpdateAPKCallBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update prompt as a screen of its own. It gets the version check's answer as "updateJson"
 * and "updateType" (0: the update is mandatory), installs an already downloaded package or starts
 * the download, and answers its caller with result 1 (skipped) or 0 (a mandatory update declined).
 */
public class UpdateActivity extends Activity {

	int updateType;
	JSONObject updateJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatelayout_new);
		updateType = getIntent().getIntExtra("updateType", 1);
		try {
			updateJson = new JSONObject(getIntent().getStringExtra("updateJson"));
			((TextView) findViewById(R.id.txtv_versiontitle)).setText("最新版本" + updateJson.getString("newVersion") + "发布");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		findViewById(R.id.btn_update).setOnClickListener(new InstallClickListener(this));
		findViewById(R.id.btn_cancel).setOnClickListener(new UpdateActivityCancelClickListener(this));
		findViewById(R.id.rll_cancel).setOnClickListener(new UpdateActivityUpdateClickListener(this));
	}

	final void closeWithResult(int resultCode) {
		setResult(resultCode);
		finish();
	}

	/** Installs the package downloaded before when it is the offered version; true when it did. */
	final boolean installDownloadedApk(float version) {
		PackageInfo info = getPackageManager().getPackageArchiveInfo("/sdcard/com.ralritor/updateFile/dcxg.apk", PackageManager.GET_ACTIVITIES);
		if (info != null && version == info.versionCode) {
			DefaultApplication.installApk(this, "/sdcard/com.ralritor/updateFile/dcxg.apk");
			finish();
			return true;
		}
		return false;
	}

	/** Keeps the package's address for the download service and opens the download screen. */
	final void startUpdate(String updatePath) {
		DefaultApplication.saveString("ApkUpdate_Info", "apkUrl", updatePath);
		startActivity(new Intent(this, UpdateAPKCallBackActivity.class));
		QCApplication.setReady(true);
		finish();
	}
}
