/*
 * Positive button of the submit confirmation dialog. It dismisses the dialog, then calls
 * uploadTickets("0", "") only when DefaultApplication reports a network; otherwise nothing further
 * happens.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

/**
 * 确认提交对话框的点击事件处理类
 */
class ConfirmSubmitDialogListener implements DialogInterface.OnClickListener {

	final OtherReimburse reimburse;

	ConfirmSubmitDialogListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		if (DefaultApplication.isNetworkAvailable(reimburse)) {
			reimburse.uploadTickets("0", "");
		}
	}
}
