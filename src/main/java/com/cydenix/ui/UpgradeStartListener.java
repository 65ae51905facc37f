/*
 * Handles the start button of the upgrade dialog. It checks for external storage, then either
 * starts the download on Wi-Fi or asks before using mobile data.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;

class UpgradeStartListener implements View.OnClickListener {
	final BeforeLogin activity;
	private final Dialog dialog;

	UpgradeStartListener(BeforeLogin activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The upgrade dialog closes first, on every path.
		dialog.dismiss();
		String state = Environment.getExternalStorageState();
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state aborts the upgrade
		// and continues to login info.
		if (!state.equals("mounted")) {
			Toast.makeText(QCApplication.getContext(), "设备无SDCard，无法完成升级功能",
					Toast.LENGTH_LONG).show();
			this.activity.loadLoginInfo();
		} else {
			String netType = DefaultApplication
					.getNetworkType(DefaultApplication.context);
			// Any reported network type other than WIFI leads to a confirm prompt that names that
			// type; "yes" and "no" are handled by MobileDataConfirmListener and
			// MobileDataCancelListener.
			if (!netType.equals("WIFI")) {
				AlertDialog mAlertDialog = new AlertDialog.Builder(
						this.activity)
						.setIcon(R.drawable.ic_launcher)
						.setTitle("提示信息")
						.setMessage(
								"您现在处于[" + netType + "]网络下，是否要使用流量下载升级文件？")
						.setPositiveButton("是",
								new MobileDataConfirmListener(
										this))
						.setNegativeButton("否",
								new MobileDataCancelListener(
										this)).create();
				mAlertDialog.show();
			} else {
				this.activity
						.startApkUpdate(this.activity.updateInfo.getDownloadPath());
			}
		}
	}
}
