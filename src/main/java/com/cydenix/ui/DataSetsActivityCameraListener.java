/*
 * Camera option of the photo dialog. It closes the dialog and picks a timestamped .jpg name. It
 * makes sure the image directory exists, then asks the camera app to write the photo there, with
 * request code 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

class DataSetsActivityCameraListener implements View.OnClickListener
{ 
	DataSetsActivity page = null;
	
	DataSetsActivityCameraListener(DataSetsActivity o)
	{ 
		page = o; 
	}
	
	@Override
	public void onClick(View v)
	{
		page.cameraDialog.dismiss();
		
		Intent cameraintent = new   Intent("android.media.action.IMAGE_CAPTURE");
		// The name is kept on the page because the camera result carries no path; onActivityResult
		// rebuilds the saved path from it.
		page.photoName = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";
		
		String dirpath = DefaultApplication.getStoragePath("com.ralritor/images");
		File d = new File(dirpath);
		
		// mkdirs creates any missing parent directories so the camera has somewhere to write the
		// EXTRA_OUTPUT file.
		if(!d.exists())
		{
			d.mkdirs();
		}
		
		cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dirpath, page.photoName)));

		page.startActivityForResult(cameraintent, 1);
	}
	
}
