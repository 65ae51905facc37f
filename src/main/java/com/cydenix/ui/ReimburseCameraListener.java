/*
 * Starts the camera from a chooser dialog. It dismisses the dialog, names the photo from the
 * current time, creates the images directory if missing, and asks the camera to write the photo
 * there with request code 111.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class ReimburseCameraListener implements View.OnClickListener {
	final AddMainReimburseItems items;
	private final AlertDialog dialog;

	ReimburseCameraListener(AddMainReimburseItems activity, AlertDialog d) {
		this.items = activity;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is stored on the activity. The pattern yields one name per second, so two
		// captures within the same second share a file.
		items.cameraFileName = DateUtils.formatNow("yyyyMMdd_HHmmss")
				+ ".jpg";
		String imagePath = DefaultApplication.getStoragePath("com.ralritor/images");
		File dir = new File(imagePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(imagePath, items.cameraFileName)));
		items.startActivityForResult(intent, 111);
	}

}
