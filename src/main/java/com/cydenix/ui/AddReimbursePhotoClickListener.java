/*
 * Handles the add-photo choice: closes the given dialog, then opens PicSelectActivity from the
 * items activity with request code 112, so the result can be told apart in that activity's result
 * handler.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

//点击添加照片项目
class AddReimbursePhotoClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final AddOtherReimburseItems items;

	AddReimbursePhotoClickListener(AddOtherReimburseItems items, AlertDialog dialog) {
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(items, PicSelectActivity.class);
		items.startActivityForResult(intent, 112);
	}
}
