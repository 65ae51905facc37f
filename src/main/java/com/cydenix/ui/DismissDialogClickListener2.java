/*
 * Closes the dialog held by OtherReimburse; the photo and picture-picker listeners dismiss the
 * same dialog field.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 关闭多选对话框的单击事件处理类
 */
class DismissDialogClickListener2 implements View.OnClickListener {

	final OtherReimburse reimburse;

	DismissDialogClickListener2(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.dialog.dismiss();
	}

}
