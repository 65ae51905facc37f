/*
 * Starts the system camera so the photo is written to a JPEG named after the capture time, in the
 * app's images storage folder. The file name is kept in the activity's photoFileName, where the
 * handling for request code 111 can read it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class CaptureImageClick implements View.OnClickListener
{
	final OtherReimburseModify activity;
	
	CaptureImageClick(OtherReimburseModify activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.dialog.dismiss();
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Names have one-second resolution, so two captures within the same second share one file
		// name.
		activity.photoFileName = DateUtils.formatNow("yyyyMMdd_HHmmss")
				+ ".jpg";
		String path = DefaultApplication.getStoragePath("com.ralritor/images");
		File dirFile = new File(path);
		if (!dirFile.exists())
		{
			// mkdirs also creates any missing parent folders.
			dirFile.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(path, activity.photoFileName)));
		activity.startActivityForResult(intent, 111);
	}
}
