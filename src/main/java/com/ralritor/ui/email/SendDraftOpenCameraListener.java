/*
 * Starts the camera app to take a photo for the mail, with request code 1.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class SendDraftOpenCameraListener implements View.OnClickListener {
	final SendDraftAttachMenuClickListener parent;
	
	SendDraftOpenCameraListener(SendDraftAttachMenuClickListener valParent) {
		parent = valParent;
	}
	
	@Override
	public void onClick(View v) {
		parent.sendEmail.dialog.dismiss();
		Intent open = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
		// Kept on the compose screen, which handles the request 1 result. The name is 8 digits, an
		// underscore, 6 digits, then .jpg.
		parent.sendEmail.photoFileName = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";
		String path = DefaultApplication.getStoragePath("com.ralritor/images");
		File outputFile = new File(path);
		if(!outputFile.exists()) {
			outputFile.mkdirs();
		}
		// EXTRA_OUTPUT makes the camera write the full image to this file in the images folder
		// created above.
		open.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File(path, parent.sendEmail.photoFileName)));
		parent.sendEmail.startActivityForResult(open, 1);
	}
}
