/*
 * Camera launcher for the item-modify screen, following TakePhotoClickListener. It closes the
 * dialog passed in at construction, names the photo by the current time and starts the capture for
 * request code 111.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;

/*
 * 拍照按钮单击事件处理方法
 */
class TakePhotoDialogClickListener implements View.OnClickListener {
	final AddOtherReimburseItemsModify modify;
	private final AlertDialog dialog;

	TakePhotoDialogClickListener(AddOtherReimburseItemsModify modify, AlertDialog dialog) {
		this.modify = modify;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// photoPath receives only a file name such as yyyyMMdd_HHmmss.jpg; the folder is joined in
		// when the output URI is built.
		modify.photoPath = String.valueOf(DateUtils.formatNow("yyyyMMdd_HHmmss")).concat(".jpg");
		String photopath = DefaultApplication.getStoragePath("com.ralritor/images");
		File photodir = new File(photopath);
		if (!photodir.exists()) {
			photodir.mkdirs();
		}
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photopath, modify.photoPath)));
		modify.startActivityForResult(photoIntent, 111);
	}
}
