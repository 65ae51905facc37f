/*
 * Handles the camera choice of a chooser dialog for an AddMainReimburseItemsModify screen. It
 * closes the dialog, names the photo from the current time, creates the target directory if needed
 * and launches the system image-capture activity from the owner.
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

/**
 * Dismisses the chooser dialog and starts the camera, which writes the photo to com.ralritor/images.
 */
class AddMainReimburseItemsCameraListener implements View.OnClickListener{

	final AddMainReimburseItemsModify owner;
	private final AlertDialog dialog;
	
	AddMainReimburseItemsCameraListener(final AddMainReimburseItemsModify master, final AlertDialog dialog){
		this.owner = master;
		this.dialog = dialog;
	}
	
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The pattern has one-second resolution, so two captures within the same second get the
		// same name. The name is kept on the owner, not in a local, so it outlives this click.
		owner.imageName = (DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg");
		String path = DefaultApplication.getStoragePath("com.ralritor/images");
		File imageDir = new File(path);
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		// The "output" key is MediaStore.EXTRA_OUTPUT, which makes the camera app write the
		// full-size image to this file URI.
		intent.putExtra("output", Uri.fromFile(new File(path,
				owner.imageName)));
		// Request code 111 marks this capture when the result returns to the owner.
		owner.startActivityForResult(intent, 111);
	}
}
