/*
 * Closes the photo-source dialog and launches the camera for request code 111. The camera is told
 * to write the picture to a timestamped JPEG in the app's images folder.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;

/**
 * 拍照按钮的单击事件处理类
 */
class TakePhotoClickListener implements View.OnClickListener {

	final OtherReimburse reimburse;

	TakePhotoClickListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.dialog.dismiss();
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name keeps the yyyyMMdd_HHmmss.jpg pattern, so two shots in the same second get the
		// same name.
		reimburse.photoFileName = String.valueOf(DateUtils.formatNow("yyyyMMdd_HHmmss")).concat(".jpg");
		String photopath = DefaultApplication.getStoragePath("com.ralritor/images");
		File photodir = new File(photopath);
		// mkdirs also creates any missing parent folders.
		if (!photodir.exists()) {
			photodir.mkdirs();
		}
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photopath, reimburse.photoFileName)));
		reimburse.startActivityForResult(photoIntent, 111);
	}
}
