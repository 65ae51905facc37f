/*
 * Handles the cancel button of the upgrade dialog. For a mandatory update it asks for
 * confirmation: "yes" finishes the activity through CancelUpgradeConfirmListener, and "no" only
 * closes the prompt. For an optional update it records this version as ignored and continues to
 * login info.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class UpgradeClickListener implements View.OnClickListener {
	final BeforeLogin activity;
	private final Dialog dialog;

	UpgradeClickListener(BeforeLogin activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		if (this.activity.updateInfo.getMustUpdate().equals("true")) {

			new AlertDialog.Builder(this.activity)
					.setIcon(R.drawable.ic_launcher)
					.setTitle("提示信息")
					.setMessage("需要升级才能使用，您是否要取消升级？")
					.setPositiveButton("是",
							new CancelUpgradeConfirmListener(this,
									this.dialog))
					.setNegativeButton("否", new DismissDialogListener(this))
					.create().show();
		} else {
			this.dialog.dismiss();
			// Saved as the float's text; UpdateInfoResponseListener compares it with later offers
			// and skips a matching version.
			DefaultApplication.saveString("User_Info", "IgnoeUpdate_verson",
					new StringBuilder().append(this.activity.updateInfo.getVersion()).toString());
			this.activity.loadLoginInfo();
		}

	}

}
