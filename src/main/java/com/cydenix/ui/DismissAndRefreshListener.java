/*
 * Dialog button handler that dismisses the dialog and then calls sendAndFinish.
 * OtherReimburseUploadHandler makes the same call after a successful upload.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮的点击事件处理类
 */
class DismissAndRefreshListener implements DialogInterface.OnClickListener {

	final OtherReimburse reimburse;

	DismissAndRefreshListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		reimburse.sendAndFinish();
	}
}
